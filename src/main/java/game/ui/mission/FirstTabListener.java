package game.ui.mission;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

/**
 * Selects the pending tab and also expands a collapsed panel; the list is rebuilt only when the
 * tab actually changes.
 */
final class FirstTabListener
implements PacketHandler {
    final TaskPanel owner;

    FirstTabListener(TaskPanel panel) {
        owner = panel;
    }

    @Override
    public final void handlePacket(Packet packet) {
        // Any tab click first brings the panel back to state 0.
        if (!owner.listPane.isVisible()) {
            owner.listPane.setVisible(true);
            owner.state = 0;
            owner.titleLabel.setText(TaskPanel.titles[0]);
        }
        owner.listPane.relayout();
        if (!owner.tabButtons[0].updateListenerFlag()) {
            owner.tabButtons[0].setPrimaryMode(true);
            owner.tabButtons[1].setPrimaryMode(false);
            owner.firstList.setVisible(true);
            owner.secondList.setVisible(false);
            owner.refreshTasks();
        }
        packet.markSent();
    }
}
