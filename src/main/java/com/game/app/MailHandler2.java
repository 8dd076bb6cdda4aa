/*
 * Parses a response body into a new OptionalEntryList, passes it to
 * PlayerState.INSTANCE.applyBattleEvents and marks the packet sent.
 */
package com.game.app;

import app.data.OptionalEntryList;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.error.ResponsePacket;
import app.net.transport.NetMessage;
import app.player.PlayerState;

final class MailHandler2 implements PacketHandler {
	MailHandler2(PacketHandlers packetHandlers) {
		owner = packetHandlers;
	}

	@Override
	public final void handlePacket(Packet packet) {
		NetMessage message = ((ResponsePacket) packet).message;
		OptionalEntryList optionalEntryList = new OptionalEntryList();
		// A fresh list is built for each packet, so no entries carry over from an earlier
		// response.
		message.parseBody(optionalEntryList);
		PlayerState.INSTANCE.applyBattleEvents(optionalEntryList);
		packet.markSent();
	}

	final PacketHandlers owner;
}
