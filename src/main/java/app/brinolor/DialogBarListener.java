/*
 * Detaches its owning DialogBar when invoked, then calls markSent on the packet.
 */
package app.brinolor;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class DialogBarListener implements PacketHandler {
    final DialogBar owner;
    DialogBarListener(DialogBar bar) {
        this.owner = bar;
    }

    @Override
    public final void handlePacket(Packet packet) {
        this.owner.detach3();
        packet.markSent();
    }
}
