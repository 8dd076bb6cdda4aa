/*
 * Builds the login request: an ItemInfo holding LoginManager's user id, sign and timestamp plus
 * ConfigLoader.spId, written into an opcode 4097 message and queued on PacketSender.
 */
package screen;

import app.config.ItemInfo;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import app.net.transport.PacketSender;
import app.login.LoginManager;
import com.game.app.ConfigLoader;
import com.game.ui.ActionManager;

final class LoginRequestListener
  implements PacketHandler
{
  final LoginScreen owner;

  LoginRequestListener(LoginScreen paramLoginScreen) {
    this.owner = paramLoginScreen;
  }
  
  @Override
  public final void handlePacket(Packet paramPacket) {
    // Registers opcode 4097 together with 4098 before the 4097 message is built. LoginScreen
    // handles 4100 and the not-found reply for 4097.
    ActionManager.addAction((short)4097, (short)4098);
    NetMessage localNetMessage = NetMessage.createOutgoing((short)4097);
    localNetMessage.prepareBuffer();
    ItemInfo localItemInfo = new ItemInfo();
    // 用户id
    localItemInfo.setTitle(""+LoginManager.getInstance().userId); 
    // Each setter on the ItemInfo is paired with its own flag bit: 1, 2, 32 and 512.
    localItemInfo.addFlags(1);
    // 验证签名
    localItemInfo.setDescription(LoginManager.getInstance().sign);
    localItemInfo.addFlags(2);
    // 验证时间戳
    localItemInfo.setUrl(LoginManager.getInstance().timestamp);
    localItemInfo.addFlags(32);
    localItemInfo.setExtra(ConfigLoader.spId);
    localItemInfo.addFlags(512);
    localNetMessage.writeBody(localItemInfo);
    PacketSender.getInstance().enqueue(localNetMessage);
    // Clears the static LoginScreen flag only after the request is queued.
    LoginScreen.loginRequested = false;
  }
}
