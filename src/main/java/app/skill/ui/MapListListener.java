/*
 * Handler that MapListPanel binds for the map list response: for opcode 12292 it parses the body
 * into a new ZoneList, stores it in the panel and rebuilds the list at once. Any other opcode is
 * ignored.
 */
package app.skill.ui;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.error.ResponsePacket;
import app.bundle2.ZoneList;

final class MapListListener implements PacketHandler {
    final MapListPanel owner;

    MapListListener(MapListPanel panel) {
        owner = panel;
    }

    @Override
    public final void handlePacket(Packet packet) {
        ResponsePacket response = (ResponsePacket)packet;
        switch (response.message.getOpcode()) {
            case 12292:
                ZoneList zones = new ZoneList();
                response.message.parseBody(zones);
                owner.setMapData(zones);
                owner.onFrame();
                break;
        }
    }
}
