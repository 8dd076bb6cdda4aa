/*
 * Parses the toggle message into a new MatrixRecord and hands it to
 * SwitchState.shared.applyToggles. This differs from 8288, which parses straight into the shared
 * state.
 */
package com.game.app;

import app.item.MatrixRecord;
import app.item.SwitchState;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.error.ResponsePacket;
import app.net.transport.NetMessage;

/**
 * Opcode 8289: feature switches turned on or off, applied to the shared SwitchState.
 */
final class ChatSendHandler implements PacketHandler {
	ChatSendHandler(PacketHandlers packetHandlers) {
		owner = packetHandlers;
	}

	@Override
	public final void handlePacket(Packet packet) {
		NetMessage message = ((ResponsePacket) packet).message;
		// A new record for each packet, so nothing from an earlier toggle message is reused.
		MatrixRecord toggles = new MatrixRecord();
		message.parseBody(toggles);
		SwitchState.shared.applyToggles(toggles);
		packet.markSent();
	}

	final PacketHandlers owner;
}
