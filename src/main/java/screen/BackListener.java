/*
 * Click handler for the role-select back button: detaches that screen, attaches the shared
 * HomeScreen again with a refresh, and marks the packet sent.
 */
package screen;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class BackListener
  implements PacketHandler
{
  final RoleSelectScreen owner;

  BackListener(RoleSelectScreen paramRoleSelectScreen) {
    this.owner = paramRoleSelectScreen;
  }
  
  @Override
  public final void handlePacket(Packet paramPacket) {
    this.owner.detach3();
    HomeScreen.getInstance().attachWithRefresh();
    paramPacket.markSent();
  }
}
