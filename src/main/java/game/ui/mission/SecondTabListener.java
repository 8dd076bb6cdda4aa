/*
 * Click handler for TaskPanel's second tab, mirroring FirstTabListener. A hidden list pane is
 * re-enabled with state 0 and the first title, then laid out again. If the second tab was not yet
 * primary, it becomes primary, only secondList is enabled, and the tasks are rebuilt.
 */
package game.ui.mission;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class SecondTabListener
implements PacketHandler {
    final TaskPanel owner;

    SecondTabListener(TaskPanel panel) {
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
        // Flags are swapped before refreshTasks because it reads them to choose which list to
        // rebuild.
        if (!owner.tabButtons[1].isPrimaryMode()) {
            owner.tabButtons[1].setPrimaryMode(true);
            owner.tabButtons[0].setPrimaryMode(false);
            owner.firstList.setEnabled(false);
            owner.secondList.setEnabled(true);
            owner.refreshTasks();
        }
        packet.markSent();
    }
}
