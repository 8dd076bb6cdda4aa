/*
 * Reward confirm handler: it detaches the shared RewardPanel instance rather than its own panel
 * field, then marks the packet sent.
 */
package app.skill.ui;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class RewardRefreshAction implements PacketHandler {
    final RewardPanel panel;

    RewardRefreshAction(RewardPanel rewardPanel) {
        panel = rewardPanel;
    }

    @Override
    public final void handlePacket(Packet packet) {
        RewardPanel.instance.detach3();
        packet.markSent();
    }
}
