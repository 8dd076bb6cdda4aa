/*
 * Decodes the switch message's body directly into the shared SwitchState rather than into a
 * separate record, so every later isSwitchOn call sees the new values. The packet is then marked
 * sent.
 */
package com.game.app;

import app.item.SwitchState;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.error.ResponsePacket;

/**
 * Opcode 8288: the feature switches, read into the shared SwitchState that the menu and the
 * bars ask (isSwitchOn).
 */
final class ChatClearHandler implements PacketHandler {
	ChatClearHandler(PacketHandlers packetHandlers) {
		owner = packetHandlers;
	}

	@Override
	public final void handlePacket(Packet packet) {
		((ResponsePacket) packet).message.parseBody(SwitchState.shared);
		packet.markSent();
	}

	final PacketHandlers owner;
}
