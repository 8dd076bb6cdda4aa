/*
 * Cancel handler for the home screen's server dialog: detaches the home screen, attaches the
 * LoginScreen singleton again with a refresh, and marks the packet sent.
 */
package screen;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class BackToLoginListener
  implements PacketHandler
{
  final HomeScreen owner;

  BackToLoginListener(HomeScreen paramHomeScreen) {
    this.owner = paramHomeScreen;
  }
  
  @Override
  public final void handlePacket(Packet paramPacket) {
    this.owner.detach3();
    LoginScreen.instance.attachWithRefresh();
    paramPacket.markSent();
  }
}
