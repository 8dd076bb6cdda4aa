/*
 * Only marks the incoming packet as sent; it changes nothing on the screen it holds.
 */
package app.master;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class CloseListener implements PacketHandler {
    final MasterScreen owner;
    CloseListener(MasterScreen screen) {
        this.owner = screen;
    }

    @Override
    public final void handlePacket(Packet packet) {
        packet.markSent();
    }
}
