/*
 * Hides PlayerMenu when its close button is clicked, then marks the packet as sent.
 */
package app.ui.playermenu;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class CloseAction implements PacketHandler {

	// field
	final PlayerMenu owner;

	// constructor
	CloseAction(PlayerMenu owner) {
		this.owner = owner;
	}

	// method
	@Override
	public final void handlePacket(Packet packet) {
		owner.detach3();
		packet.markSent();
	}

}
