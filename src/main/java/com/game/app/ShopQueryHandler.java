/*
 * Clears ItemManager.instance's cumulative rewards, parses the response body directly into that
 * shared object and marks the packet sent.
 */
package com.game.app;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.error.ResponsePacket;
import app.net.transport.NetMessage;
import app.player.ItemManager;

final class ShopQueryHandler implements PacketHandler {
	ShopQueryHandler(PacketHandlers packetHandlers) {
		owner = packetHandlers;
	}

	@Override
	public final void handlePacket(Packet packet) {
		NetMessage message = ((ResponsePacket) packet).message;
		// The reset must come before parseBody, because the parse target is the shared object
		// itself.
		ItemManager.instance.resetCumulativeRewards();
		message.parseBody(ItemManager.instance.getCumulativeRewards());
		packet.markSent();
	}

	final PacketHandlers owner;
}
