/*
 * Close-button handler for PlayerMenu. It detaches the menu, then marks the packet sent.
 */
package app.game.handlers;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class MenuCloseListener implements PacketHandler {
    final PlayerMenu owner;

    MenuCloseListener(PlayerMenu owner) {
        this.owner = owner;
    }

    @Override
    public final void handlePacket(Packet packet) {
        owner.detach3();
        packet.markSent();
    }
}
