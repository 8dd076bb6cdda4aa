/*
 * Avatar click handler: builds a new rank panel from current player data and shows it as a tooltip
 * anchored at the avatar button's horizontal centre and bottom edge.
 */
package app.dialog.npc;

import android.graphics.Rect;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.ui.tooltip.TooltipManager;

final class RankTipAction
        implements PacketHandler {
    final PlayerPanel panel;

    RankTipAction(PlayerPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void handlePacket(Packet packet) {
        Rect r = panel.avatarButton.getContentBounds();
        TooltipManager.getInstance().showNear(PlayerPanel.buildRankPanel(), r.centerX(), r.bottom);
        packet.markSent();
    }
}
