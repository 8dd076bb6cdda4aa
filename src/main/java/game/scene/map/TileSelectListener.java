package game.scene.map;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.status.StatusPacket;

final class TileSelectListener implements PacketHandler {
  final MapPanel panel;
  
  TileSelectListener(MapPanel panel) {
    this.panel = panel;
  }
  
  @Override
  public final void handlePacket(Packet packet) {
    // The status packet's level and flags fields are used as the x and y coordinates to center on.
    StatusPacket status = (StatusPacket) packet;
    this.panel.centerOn(status.level, status.flags);
  }
}
