/*
 * Casts each incoming packet to ResponsePacket, parses its body into a new ItemData and hands that
 * to the MapLoadingScreen singleton.
 */
package com.game.app;

import app.bundle2.ItemData;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.error.ResponsePacket;
import app.net.transport.NetMessage;
import app.skill.ui.MapLoadingScreen;

/**
 * Opcode 12288: the stage to enter, given to MapLoadingScreen, which loads its map and then
 * shows the game screen. The packet is left unmarked, so the screens bound to it (MiniMap)
 * get it too.
 */
final class ArenaHandler implements PacketHandler {
	ArenaHandler(PacketHandlers packetHandlers) {
		owner = packetHandlers;
	}

	@Override
	public final void handlePacket(Packet packet) {
		// Any packet that is not a ResponsePacket makes this cast throw ClassCastException.
		NetMessage message = ((ResponsePacket) packet).message;
		ItemData stage = new ItemData();
		// A fresh ItemData per packet, so no stage data carries over between packets.
		message.parseBody(stage);
		MapLoadingScreen.INSTANCE.startLoad(stage);
	}

	final PacketHandlers owner;
}
