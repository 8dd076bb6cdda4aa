/*
 * Parses a response body into a new NpcData, passes it to ItemManager.instance.applyVipUpdate and
 * marks the packet sent.
 */
package com.game.app;

import app.config2.NpcData;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.error.ResponsePacket;
import app.net.transport.NetMessage;
import app.player.ItemManager;

final class FriendDataHandler implements PacketHandler {
	FriendDataHandler(PacketHandlers packetHandlers) {
		owner = packetHandlers;
	}

	@Override
	public final void handlePacket(Packet packet) {
		NetMessage message = ((ResponsePacket) packet).message;
		NpcData npcData = new NpcData();
		// A fresh record is built for each packet, so no parsed fields carry over from an earlier
		// response.
		message.parseBody(npcData);
		ItemManager.instance.applyVipUpdate(npcData);
		packet.markSent();
	}

	final PacketHandlers owner;
}
