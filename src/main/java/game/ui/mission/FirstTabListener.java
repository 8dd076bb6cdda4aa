/*
 * Click handler for TaskPanel's first tab button. A hidden list pane is re-enabled with state 0
 * and the first title, and the pane is laid out again. If the first tab was not already primary,
 * primary mode and the enabled list move to the first side, and the tasks are rebuilt.
 */
package game.ui.mission;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class FirstTabListener
implements PacketHandler {
    final TaskPanel owner;

    FirstTabListener(TaskPanel panel) {
        owner = panel;
    }

    @Override
    public final void handlePacket(Packet packet) {
        if (!owner.listPane.isVisible()) {
            owner.listPane.setEnabled(true);
            owner.state = 0;
            owner.titleLabel.setText(TaskPanel.titles[0]);
        }
        owner.listPane.requestLayout();
        // refreshTasks picks its list from the primary flags, so both flags must be switched
        // before it is called.
        if (!owner.tabButtons[0].isPrimaryMode()) {
            owner.tabButtons[0].setPrimaryMode(true);
            owner.tabButtons[1].setPrimaryMode(false);
            owner.firstList.setEnabled(true);
            owner.secondList.setEnabled(false);
            owner.refreshTasks();
        }
        packet.markSent();
    }
}
