/*
 * Title click handler that toggles TaskPanel between state 0 and 1. Collapsing disables the list
 * pane and shows the second title. Reopening enables the pane, reselects a tab and rebuilds it
 * through updateTabState, restores the first title and resets both lists' scroll.
 */
package game.ui.mission;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class TaskToggleListener
implements PacketHandler {
    final TaskPanel owner;

    TaskToggleListener(TaskPanel panel) {
        owner = panel;
    }

    @Override
    public final void handlePacket(Packet packet) {
        if (owner.state == 0) {
            owner.state = 1;
            owner.listPane.setEnabled(false);
            owner.titleLabel.setText(TaskPanel.titles[1]);
        } else {
            owner.state = 0;
            owner.listPane.setEnabled(true);
            owner.updateTabState();
            owner.titleLabel.setText(TaskPanel.titles[0]);
            owner.firstList.resetScroll();
            owner.secondList.resetScroll();
        }
        packet.markSent();
    }
}
