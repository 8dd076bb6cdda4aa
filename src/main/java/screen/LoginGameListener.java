/*
 * Click handler for the login-game label. It resets ActionManager's pending state, starts login
 * through LoginManager (whose sdk Wx_solvario_Activity.connectServer sets), and marks the packet
 * sent.
 */
package screen;

import app.login.LoginManager;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import com.game.ui.ActionManager;

final class LoginGameListener
  implements PacketHandler
{
  final LoginScreen owner;

  LoginGameListener(LoginScreen paramLoginScreen)
  {
    this.owner = paramLoginScreen;
  }
  
  @Override
  public final void handlePacket(Packet paramPacket) {
    ActionManager.resetPending();
    LoginManager.getInstance().login();
    paramPacket.markSent();
  }
}
