/*
 * Handler that asks GameEngine to open ConfigLoader.spUrl in a browser, then exits the game and
 * marks the packet sent. The browser request is issued before the exit.
 */
package screen;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import com.game.app.ConfigLoader;
import com.game.app.GameEngine;

final class StartGameListener
  implements PacketHandler
{
  final LoginScreen owner;

  StartGameListener(LoginScreen paramLoginScreen) {
    this.owner = paramLoginScreen;
  }
  
  @Override
  public final void handlePacket(Packet paramPacket) {
    GameEngine.getInstance().openBrowser(ConfigLoader.spUrl);
    GameEngine.getInstance().exit();
    paramPacket.markSent();
  }
}
