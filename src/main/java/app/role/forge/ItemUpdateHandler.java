/*
 * Parses each reply into a new OptionalFieldRecord, so the screen gets a fresh roster object each
 * time rather than a reused one.
 */
package app.role.forge;

import app.data.OptionalFieldRecord;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.error.ResponsePacket;

/**
 * Handles the 8256 reply to the 8249 roster request: the parsed record becomes the screen's
 * roster.
 */
final class ItemUpdateHandler implements PacketHandler {
	final RoleScreen2 screen;

	ItemUpdateHandler(RoleScreen2 screen) {
		this.screen = screen;
	}

	@Override
	public final void handlePacket(Packet packet) {
		OptionalFieldRecord roster = new OptionalFieldRecord();
		((ResponsePacket) packet).message.parseBody(roster);
		this.screen.setRoster(roster);
		packet.markSent();
	}
}
