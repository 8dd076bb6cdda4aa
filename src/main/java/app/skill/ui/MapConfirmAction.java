/*
 * Confirms the dialog MapOpenAction raises for one to three empty entries: it closes that dialog,
 * enters the selected map and marks the packet sent.
 */
package app.skill.ui;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class MapConfirmAction implements PacketHandler {
    final MapOpenAction parent;

    MapConfirmAction(MapOpenAction parent) {
        this.parent = parent;
    }

    @Override
    public final void handlePacket(Packet packet) {
        parent.screen.confirmDialog.detach3();
        MapListPanel.enterSelectedMap(parent.screen);
        packet.markSent();
    }
}
