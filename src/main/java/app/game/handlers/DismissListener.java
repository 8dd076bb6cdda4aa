/*
 * Touch handler for ArenaDialog's backdrop. It only marks the packet sent, so the dialog stays
 * open.
 */
package app.game.handlers;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class DismissListener implements PacketHandler {
    final ArenaDialog owner;

    DismissListener(ArenaDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void handlePacket(Packet packet) {
        packet.markSent();
    }
}
