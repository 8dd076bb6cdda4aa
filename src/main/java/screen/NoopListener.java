/*
 * Handler that does nothing. LoginScreen uses it to absorb the not-found reply for opcode 4097
 * without marking the packet sent.
 */
package screen;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class NoopListener
  implements PacketHandler
{
  final LoginScreen owner;

  NoopListener(LoginScreen paramLoginScreen) {
    this.owner = paramLoginScreen;
  }
  
  @Override
  public final void handlePacket(Packet paramPacket) {}
}
