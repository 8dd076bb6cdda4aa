/*
 * Parses the guild activities' state into a new app.codec.Attributes, not the app.info one used
 * for chat. It stores the result in SwitchState.shared.attributes, replacing the previous object,
 * and leaves the packet unmarked.
 */
package com.game.app;

import app.codec.Attributes;
import app.item.SwitchState;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.error.ResponsePacket;
import app.net.transport.NetMessage;

/**
 * Opcode 12586: the guild activities' state, the answer to 12585, stored in
 * SwitchState.shared.attributes for GuildActivityListPanel; 12587 (InventoryUpdateHandler)
 * changes it later. The packet is left unmarked, so the wait that the panel set for it ends.
 */
final class SkinHandler implements PacketHandler {
	SkinHandler(PacketHandlers packetHandlers) {
		owner = packetHandlers;
	}

	@Override
	public final void handlePacket(Packet packet) {
		NetMessage message = ((ResponsePacket) packet).message;
		Attributes attributes = new Attributes();
		message.parseBody(attributes);
		// Replaced whole, so later 12587 changes act on this new object.
		SwitchState.shared.attributes = attributes;
	}

	final PacketHandlers owner;
}
