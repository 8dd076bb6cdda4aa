/*
 * Handler whose only action is to mark the packet sent; LoginScreen keeps one instance of it.
 */
package screen;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class PassThroughListener
  implements PacketHandler
{
  final LoginScreen owner;

  PassThroughListener(LoginScreen paramLoginScreen) {
    this.owner = paramLoginScreen;
  }
  
  @Override
  public final void handlePacket(Packet paramPacket) {
    paramPacket.markSent();
  }
}
