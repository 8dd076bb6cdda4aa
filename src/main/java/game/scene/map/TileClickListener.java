/*
 * On touch up, routes a ReplyPacket to the layer manager's host. The reply carries the panel's
 * owner container, the status packet and the tile id. The handler then detaches the panel and
 * marks the packet sent.
 */
package game.scene.map;

import app.layer.LayerManager;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.reply.ReplyPacket;
import app.net.packet.status.StatusPacket;

final class TileClickListener implements PacketHandler {
  final MapPanel panel;
  
  TileClickListener(MapPanel panel) {
    this.panel = panel;
  }
  
  @Override
  public final void handlePacket(Packet packet) {
    // Routing happens before detach3, while the panel still shows the owner's background.
    LayerManager.getInstance().routeHost(new ReplyPacket(this.panel.owner, (StatusPacket) packet, this.panel.tileId));
    this.panel.detach3();
    packet.markSent();
  }
}
