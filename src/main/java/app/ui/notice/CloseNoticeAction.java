/*
 * Closes the small notice panel when its close button is clicked, then marks the packet as sent.
 */
package app.ui.notice;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class CloseNoticeAction implements PacketHandler {

	// field
	final SmallNoticePanel owner;

	// constructor
	CloseNoticeAction(SmallNoticePanel owner) {
		this.owner = owner;
	}

	// method
	@Override
	public final void handlePacket(Packet packet) {
		owner.detach3();
		packet.markSent();
	}
}
