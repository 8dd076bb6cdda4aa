/*
 * Parses a change set for the action list into a new WrapperList and passes it to
 * ActionQueue.instance.applyUpdate. That call works on the list that 8244 (MailHandler) installed.
 * The packet is then marked sent.
 */
package com.game.app;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.error.ResponsePacket;
import app.net.transport.NetMessage;
import app.player.ActionQueue;
import app.profile.WrapperList;

/**
 * Opcode 8245: changes to the player's action list (update, add, remove), applied by
 * ActionQueue.
 */
final class EquipHandler implements PacketHandler {
	EquipHandler(PacketHandlers packetHandlers) {
		owner = packetHandlers;
	}

	@Override
	public final void handlePacket(Packet packet) {
		NetMessage message = ((ResponsePacket) packet).message;
		WrapperList update = new WrapperList();
		message.parseBody(update);
		ActionQueue.instance.applyUpdate(update);
		packet.markSent();
	}

	final PacketHandlers owner;
}
