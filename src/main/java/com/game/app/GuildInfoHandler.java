/*
 * Parses a response body into a new app.data.ItemList, passes it to the shared
 * app.player.ItemList.INSTANCE through setItems and marks the packet sent.
 */
package com.game.app;

import app.data.ItemList;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.error.ResponsePacket;
import app.net.transport.NetMessage;

final class GuildInfoHandler implements PacketHandler {
	GuildInfoHandler(PacketHandlers packetHandlers) {
		owner = packetHandlers;
	}

	@Override
	public final void handlePacket(Packet packet) {
		NetMessage message = ((ResponsePacket) packet).message;
		ItemList itemList = new ItemList();
		message.parseBody(itemList);
		// Two classes are named ItemList here, so the player one is written with its full package.
		app.player.ItemList.INSTANCE.setItems(itemList);
		packet.markSent();
	}

	final PacketHandlers owner;
}
