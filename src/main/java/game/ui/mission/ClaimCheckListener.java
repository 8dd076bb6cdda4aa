/*
 * Packet handler that asks its owning task panel's list pane to lay itself out again when that
 * pane is disabled, then calls markSent on the packet.
 */
package game.ui.mission;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class ClaimCheckListener
implements PacketHandler {
    final TaskPanel owner;

    ClaimCheckListener(TaskPanel panel) {
        owner = panel;
    }

    @Override
    public final void handlePacket(Packet packet) {
        if (!owner.listPane.isEnabled()) {
            owner.listPane.requestLayout();
        }
        packet.markSent();
    }
}
