/*
 * Handler holding one task entry. On each packet it shows that task in the shared
 * MissionDetailPanel and then calls markSent; a null task skips the panel.
 */
package game.ui.mission;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.profile.EntryDetails;

public final class ReceiveTaskListener
implements PacketHandler {
    private EntryDetails task;

    public ReceiveTaskListener(EntryDetails task) {
        this.task = task;
    }

    @Override
    public final void handlePacket(Packet packet) {
        if (task != null) {
            // An attached panel is detached before the new task is arranged, so attachWithRefresh
            // runs on a panel that was just detached.
            if (MissionDetailPanel.instance.isAttached()) {
                MissionDetailPanel.instance.detach3();
            }
            MissionDetailPanel.instance.dispatchArrange(task);
            MissionDetailPanel.instance.attachWithRefresh();
        }
        packet.markSent();
    }
}
