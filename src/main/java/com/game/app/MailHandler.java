/*
 * Parses the complete action list into a new EntryDetailsList and installs it with
 * ActionQueue.instance.setActions. Later 8245 messages (EquipHandler) change this list.
 */
package com.game.app;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.error.ResponsePacket;
import app.net.transport.NetMessage;
import app.player.ActionQueue;
import app.profile.EntryDetailsList;

/**
 * Opcode 8244: the player's whole action list (missions), which replaces ActionQueue's.
 */
final class MailHandler implements PacketHandler {
	MailHandler(PacketHandlers packetHandlers) {
		owner = packetHandlers;
	}

	@Override
	public final void handlePacket(Packet packet) {
		NetMessage message = ((ResponsePacket) packet).message;
		EntryDetailsList actions = new EntryDetailsList();
		message.parseBody(actions);
		// Replaces the whole list, so an action absent from this message is no longer held.
		ActionQueue.instance.setActions(actions);
		packet.markSent();
	}

	final PacketHandlers owner;
}
