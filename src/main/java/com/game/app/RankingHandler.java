/*
 * Parses a response body into a new Options object, applies it to BossPanel.INSTANCE and marks the
 * packet sent.
 */
package com.game.app;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.error.ResponsePacket;
import app.net.transport.NetMessage;
import app.settings.Options;
import app.boss.BossPanel;

final class RankingHandler implements PacketHandler {
	RankingHandler(PacketHandlers packetHandlers) {
		owner = packetHandlers;
	}

	@Override
	public final void handlePacket(Packet packet) {
		NetMessage message = ((ResponsePacket) packet).message;
		Options options = new Options();
		// A fresh Options is built for each packet, so no values carry over from an earlier
		// response.
		message.parseBody(options);
		BossPanel.INSTANCE.applyOptions(options);
		packet.markSent();
	}

	final PacketHandlers owner;
}
