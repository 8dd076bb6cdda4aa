/*
 * Parses a response body into a new ItemList, passes it to ItemManager.instance.applyRewardUpdate
 * and marks the packet sent.
 */
package com.game.app;

import app.config2.ItemList;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.error.ResponsePacket;
import app.net.transport.NetMessage;
import app.player.ItemManager;

final class FriendListHandler2 implements PacketHandler {
	FriendListHandler2(PacketHandlers packetHandlers) {
		owner = packetHandlers;
	}

	@Override
	public final void handlePacket(Packet packet) {
		NetMessage message = ((ResponsePacket) packet).message;
		ItemList itemList = new ItemList();
		// A fresh list is built for each packet, so no entries carry over from an earlier
		// response.
		message.parseBody(itemList);
		ItemManager.instance.applyRewardUpdate(itemList);
		packet.markSent();
	}

	final PacketHandlers owner;
}
