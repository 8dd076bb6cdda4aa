/*
 * Handler that does nothing but call markSent on the packet; TaskPanel uses it as the click
 * listener of its content group.
 */
package game.ui.mission;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class NoopListener
implements PacketHandler {
    final TaskPanel owner;

    NoopListener(TaskPanel panel) {
        owner = panel;
    }

    @Override
    public final void handlePacket(Packet packet) {
        packet.markSent();
    }
}
