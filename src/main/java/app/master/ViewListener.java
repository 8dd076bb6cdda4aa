/*
 * Sends an enter-room request for the serial of MasterScreen's current room state, reached through
 * the MemberPanel's owner; that room state must be non-null.
 */
package app.master;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class ViewListener implements PacketHandler {
    final MemberPanel owner;
    ViewListener(MemberPanel panel) {
        this.owner = panel;
    }

    @Override
    public final void handlePacket(Packet packet) {
    	MasterScreen.sendEnterRoom(this.owner.owner.roomState.getSerial());
        packet.markSent();
    }
}
