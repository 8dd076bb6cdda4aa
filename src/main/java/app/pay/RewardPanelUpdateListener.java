/*
 * Handler that ItemManager calls on reward changes. It ignores the packet, reads the item id from
 * ItemManager's callback and restyles that row through updateRewardState.
 */
package app.pay;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.player.ItemManager;

final class RewardPanelUpdateListener implements PacketHandler {
    final RewardPanel panel;

    RewardPanelUpdateListener(RewardPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void handlePacket(Packet packet) {
        short code = ItemManager.instance.getCallback().itemId;
        panel.updateRewardState(code);
    }
}
