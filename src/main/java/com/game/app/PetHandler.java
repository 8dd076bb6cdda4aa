/*
 * Parses the daily missions' record into a new SettingsRecord and publishes it by replacing the
 * static SettingsRecord.instance. No markSent call follows.
 */
package com.game.app;

import app.item.SettingsRecord;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.error.ResponsePacket;
import app.net.transport.NetMessage;

/**
 * Opcode 8315: the daily missions' record, the answer to 8314, stored in SettingsRecord.instance
 * for MissionPanel; 8316 (ServerStatusHandler) changes it later. The packet is left unmarked, so
 * the wait that the panel set for it ends.
 */
final class PetHandler implements PacketHandler {
	PetHandler(PacketHandlers packetHandlers) {
		owner = packetHandlers;
	}

	@Override
	public final void handlePacket(Packet packet) {
		NetMessage message = ((ResponsePacket) packet).message;
		SettingsRecord record = new SettingsRecord();
		message.parseBody(record);
		// A new object replaces the old one, so code keeping a reference to the previous instance
		// still sees the old data.
		SettingsRecord.instance = record;
	}

	final PacketHandlers owner;
}
