/*
 * Close-button handler: disables the status panel, saves its record to the server through
 * sendSave, and marks the click handled.
 */
package app.dialog.npc;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class StatusCloseListener implements PacketHandler {

	private final PlayerStatusPanel owner;

	StatusCloseListener(PlayerStatusPanel panel) {
		this.owner = panel;
	}

	@Override
	public final void handlePacket(Packet packet) {
		owner.setEnabled(false);
		owner.sendSave();
		packet.markSent();
	}
}
