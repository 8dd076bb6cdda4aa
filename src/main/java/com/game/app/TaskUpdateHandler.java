/*
 * Reads a single short value from a response through ShortValueRecord, sets it as
 * PlayerState.INSTANCE's state and marks the packet sent.
 */
package com.game.app;

import app.item.ShortValueRecord;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.error.ResponsePacket;
import app.net.transport.NetMessage;
import app.player.PlayerState;

final class TaskUpdateHandler implements PacketHandler {
	TaskUpdateHandler(PacketHandlers packetHandlers) {
		owner = packetHandlers;
	}

	@Override
	public final void handlePacket(Packet packet) {
		NetMessage message = ((ResponsePacket) packet).message;
		ShortValueRecord record = new ShortValueRecord();
		message.parseBody(record);
		// Only the value is kept; the record is not stored after this call.
		PlayerState.INSTANCE.setState(record.getValue());
		packet.markSent();
	}

	final PacketHandlers owner;
}
