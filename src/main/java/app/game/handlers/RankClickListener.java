/*
 * Click handler for ArenaDialog's rival strip. It attaches PurchaseListPage.INSTANCE and marks the
 * packet sent, and the arena dialog stays attached.
 */
package app.game.handlers;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import shop.ui.PurchaseListPage;

final class RankClickListener implements PacketHandler {
    final ArenaDialog owner;

    RankClickListener(ArenaDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void handlePacket(Packet packet) {
        PurchaseListPage.INSTANCE.attach();
        packet.markSent();
    }
}
