/*
 * Close-button handler for ArenaDialog. It detaches ArenaDialog.instance, not its owner field,
 * then marks the packet sent.
 */
package app.game.handlers;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class ReloadListener implements PacketHandler {
    final ArenaDialog owner;

    ReloadListener(ArenaDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void handlePacket(Packet packet) {
        ArenaDialog.instance.detach3();
        packet.markSent();
    }
}
