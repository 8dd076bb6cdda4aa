/*
 * A packet handler that marks any non-null packet as sent and then detaches its owning view, even
 * when the packet is null.
 */
package app.ui2;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class RegisteredViewListener implements PacketHandler {
    final RegisteredView owner;

    RegisteredViewListener(final RegisteredView owner) {
        this.owner = owner;
    }

    @Override
    public final void handlePacket(final Packet packet) {
        if (packet != null) {
            packet.markSent();
        }
        owner.detach3();
    }
}
