/*
 * Handles response 8302, which PlayerStatusPanel binds it to. It casts the packet to a
 * ResponsePacket, parses the body into a new StatusInfo and passes it to applyUpdate, which
 * ignores it when the panel holds no record.
 */
package app.dialog.npc;

import app.data.StatusInfo;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.error.ResponsePacket;
import app.net.transport.NetMessage;

final class StatusSyncListener implements PacketHandler {

	private final PlayerStatusPanel owner;

	StatusSyncListener(PlayerStatusPanel panel) {
		this.owner = panel;
	}

	@Override
	public final void handlePacket(Packet packet) {
		NetMessage response = ((ResponsePacket) packet).message;
		StatusInfo status = new StatusInfo();
		response.parseBody(status);
		owner.applyUpdate(status);
		packet.markSent();
	}
}
