package game.ui.mission2;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

/**
 * Click handler that marks the packet sent and takes no other action.
 */
final class ConfirmListener implements PacketHandler {
  final MissionPanel panel;
  
  ConfirmListener(MissionPanel panel) {
    this.panel = panel;
  }
  
  @Override
  public final void handlePacket(Packet packet) {
    packet.markSent();
  }
}
