/*
 * Opens the shared SkillPanel for a map profile when its mopup button is clicked, then marks the
 * packet sent.
 */
package app.skill.ui;

import app.bundle2.PlayerProfile;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class MapCloseAction implements PacketHandler {
    /**
     * Assigned by MapItemPanel after construction; while it is null, nothing opens.
     */
    PlayerProfile info;
    final MapListPanel screen;

    MapCloseAction(MapListPanel panel) {
        this(panel, (byte) 0);
    }

    private MapCloseAction(MapListPanel panel, byte marker) {
        screen = panel;
    }

    @Override
    public final void handlePacket(Packet packet) {
        if (info != null) {
            SkillPanel.instance.bindRecord(info);
            SkillPanel.instance.attach();
        }
        packet.markSent();
    }
}
