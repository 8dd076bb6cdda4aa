package game.scene.map;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.status.StatusPacket;

/**
 * On each move, recentres the panel on the status packet's coordinates, so it follows the pointer.
 */
final class TileSelectListener implements PacketHandler {
  final MapPanel panel;
  
  TileSelectListener(MapPanel panel) {
    this.panel = panel;
  }
  
  @Override
  public final void handlePacket(Packet packet) {
    StatusPacket status = (StatusPacket) packet;
    this.panel.centerOn(status.x, status.y);
  }
}
