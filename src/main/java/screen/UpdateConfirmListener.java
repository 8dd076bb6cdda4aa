/*
 * Handler for the dialog VersionCheckListener shows when the status is 1. It opens the update URL
 * captured at construction in a browser and then exits the game.
 */
package screen;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import com.game.app.GameEngine;

final class UpdateConfirmListener
  implements PacketHandler
{
  final VersionCheckListener owner;
  final String updateUrl;

  UpdateConfirmListener(VersionCheckListener paramVersionCheckListener, String paramString) {
    this.owner = paramVersionCheckListener;
    this.updateUrl = paramString;
  }
  
  @Override
  public final void handlePacket(Packet paramPacket) {
    GameEngine.getInstance().openBrowser(this.updateUrl);
    GameEngine.getInstance().exit();
  }
}
