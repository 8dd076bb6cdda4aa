/*
 * Click handler for the version-update label. It sends an opcode 4109 message carrying only
 * ConfigLoader.spId with flag 512 through PacketSender, then marks the packet sent.
 */
package screen;

import app.config.ItemInfo;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import app.net.transport.PacketSender;
import com.game.app.ConfigLoader;
import com.game.ui.ActionManager;

final class VersionUpdateListener
  implements PacketHandler
{
  final LoginScreen owner;

  VersionUpdateListener(LoginScreen paramLoginScreen) {
    this.owner = paramLoginScreen;
  }
  
  @Override
  public final void handlePacket(Packet paramPacket) {
    // Opcode 4109 is registered together with 4107, the opcode LoginScreen routes to
    // VersionCheckListener.
    ActionManager.addAction((short)4109, (short)4107);
    NetMessage localNetMessage = NetMessage.createOutgoing((short)4109);
    localNetMessage.prepareBuffer();
    ItemInfo localItemInfo = new ItemInfo();
    localItemInfo.setExtra(ConfigLoader.spId);
    localItemInfo.addFlags(512);
    localNetMessage.writeBody(localItemInfo);
    PacketSender.getInstance().enqueue(localNetMessage);
    paramPacket.markSent();
  }
}
