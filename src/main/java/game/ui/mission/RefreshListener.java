/*
 * Handler that TaskPanel binds to ClassRefTwo.defaultId(). Each packet makes the owner rebuild its
 * live task list; unlike the other handlers it does not call markSent.
 */
package game.ui.mission;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class RefreshListener
implements PacketHandler {
    final TaskPanel owner;

    RefreshListener(TaskPanel panel) {
        owner = panel;
    }

    @Override
    public final void handlePacket(Packet packet) {
        owner.refreshTasks();
    }
}
