/*
 * Handler for the dialog VersionCheckListener shows when the status is not 1. It opens the update
 * URL captured at construction and, unlike UpdateConfirmListener, leaves the game running.
 */
package screen;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import com.game.app.GameEngine;

final class UpdateCancelListener
  implements PacketHandler
{
  final VersionCheckListener owner;
  final String updateUrl;

  UpdateCancelListener(VersionCheckListener paramVersionCheckListener, String paramString) {
    this.owner = paramVersionCheckListener;
    this.updateUrl = paramString;
  }
  
  @Override
  public final void handlePacket(Packet paramPacket) {
    GameEngine.getInstance().openBrowser(this.updateUrl);
  }
}
