/*
 * Parses the response body straight into the currency object returned by
 * PlayerState.INSTANCE.getCurrencies(), then marks the packet sent.
 */
package com.game.app;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.error.ResponsePacket;
import app.player.PlayerState;

final class ServerTimeHandler implements PacketHandler {
	ServerTimeHandler(PacketHandlers packetHandlers) {
		owner = packetHandlers;
	}

	/**
	 * No fresh record is created here; the shared currency object itself is the parse target.
	 */
	@Override
	public final void handlePacket(Packet packet) {
		((ResponsePacket) packet).message.parseBody(PlayerState.INSTANCE.getCurrencies());
		packet.markSent();
	}

	final PacketHandlers owner;
}
