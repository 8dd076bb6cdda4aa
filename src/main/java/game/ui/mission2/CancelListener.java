package game.ui.mission2;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

/**
 * Click handler that marks the packet sent and does nothing else.
 */
final class CancelListener implements PacketHandler {
  final MissionPanel panel;
  
  CancelListener(MissionPanel panel) {
    this.panel = panel;
  }
  
  @Override
  public final void handlePacket(Packet packet) {
    packet.markSent();
  }
}
