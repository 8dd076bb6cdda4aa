/*
 * Confirm handler for the home screen's server dialog. It builds and attaches a new
 * RoleSelectScreen on every entry, so the selection starts at button 0, and it does this before
 * detaching the home screen. ActionManager.resetPending runs before the switch and removeDefault
 * runs after it.
 */
package screen;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import com.game.ui.ActionManager;

final class EnterRoleListener
  implements PacketHandler
{
  final HomeScreen owner;

  EnterRoleListener(HomeScreen paramHomeScreen)
  {
    this.owner = paramHomeScreen;
  }

  @Override
  public final void handlePacket(Packet paramPacket) {
    ActionManager.resetPending();
    new RoleSelectScreen().attach();
    this.owner.detach3();
    ActionManager.removeDefault();
  }
}
