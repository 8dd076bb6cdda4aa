/*
 * Click handler for ArenaDialog's banner. It attaches RankDialog.instance and marks the packet
 * sent; the arena dialog is not detached.
 */
package app.game.handlers;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class RefreshDismissListener implements PacketHandler {
    final ArenaDialog owner;

    RefreshDismissListener(ArenaDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void handlePacket(Packet packet) {
        RankDialog.instance.attach();
        packet.markSent();
    }
}
