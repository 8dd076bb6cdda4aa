/*
 * Handles opcode 4107, which LoginScreen binds to it. It reads a status short and an update URL
 * from the reply and shows a confirm dialog whose handler opens that URL. It then clears all
 * ActionManager actions and marks the packet sent.
 */
package screen;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.error.ResponsePacket;
import app.net.transport.NetMessage;
import app.save.NamedShortRecord;
import app.ui2.Dialogs;
import com.game.ui.ActionManager;

final class VersionCheckListener
  implements PacketHandler
{
  final LoginScreen owner;

  VersionCheckListener(LoginScreen paramLoginScreen) {
    this.owner = paramLoginScreen;
  }
  
  @Override
  public final void handlePacket(Packet paramPacket) {
    ResponsePacket localResponsePacket = (ResponsePacket)paramPacket;
    NetMessage localNetMessage = localResponsePacket.message;
    NamedShortRecord localNamedShortRecord = new NamedShortRecord();
    localNetMessage.parseBody(localNamedShortRecord);
    short status = localNamedShortRecord.getValue();
    String updateUrl = localNamedShortRecord.getText();
    // Status 1 gives a handler that opens the URL and exits; any other value, 0 included, gives
    // one that only opens the URL.
    if (status == 1) {
      Dialogs.showConfirm("您的客户端过旧,立即更新版本?", new UpdateConfirmListener(this, updateUrl), null);
    } else {
      Dialogs.showConfirm("您的客户端较旧,更新可获更好的游戏体验!", new UpdateCancelListener(this, updateUrl), null);
    }
    ActionManager.clearAll();
    paramPacket.markSent();
  }
}
