/*
 * Handler, set on TaskPanel's menu button, that attaches the MissionPanel singleton on every click
 * and then calls markSent on the packet.
 */
package game.ui.mission;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class MissionOpenListener
implements PacketHandler {
    final TaskPanel owner;

    MissionOpenListener(TaskPanel panel) {
        owner = panel;
    }

    @Override
    public final void handlePacket(Packet packet) {
        MissionPanel.getInstance().attach();
        packet.markSent();
    }
}
