/*
 * Tab selection handler that reruns the panel's onFrame; it accepts a null packet and marks a
 * non-null one sent.
 */
package app.pay;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class RewardPanelRefreshListener implements PacketHandler {
    final RewardPanel panel;

    RewardPanelRefreshListener(RewardPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void handlePacket(Packet packet) {
        panel.onFrame();
        if (packet != null) {
            packet.markSent();
        }
    }
}
