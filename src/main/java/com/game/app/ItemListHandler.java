/*
 * Parses a partial convoy-status record into a new RecordInfo and passes it to
 * PlayerState2.instance.applyInfo. That call changes only the fields the message carries in the
 * status that 13312 stored. The packet is then marked sent.
 */
package com.game.app;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.error.ResponsePacket;
import app.net.transport.NetMessage;
import app.player.PlayerState2;
import app.store.RecordInfo;

/**
 * Opcode 13313: changed fields of the convoy status that 13312 (ConfigHandler) stored, applied
 * by PlayerState2.
 */
final class ItemListHandler implements PacketHandler {
	ItemListHandler(PacketHandlers packetHandlers) {
		owner = packetHandlers;
	}

	@Override
	public final void handlePacket(Packet packet) {
		NetMessage message = ((ResponsePacket) packet).message;
		RecordInfo update = new RecordInfo();
		message.parseBody(update);
		PlayerState2.instance.applyInfo(update);
		packet.markSent();
	}

	final PacketHandlers owner;
}
