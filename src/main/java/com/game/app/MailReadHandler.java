/*
 * Parses the fate hunt's full data into a new BlockList and gives it to
 * FateHuntScreen.INSTANCE.setFateData. The partial 16406, 16408 and 16410 updates
 * (MailCollectHandler) later go to the same screen.
 */
package com.game.app;

import app.container.BlockList;
import app.fate.FateHuntScreen;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.error.ResponsePacket;
import app.net.transport.NetMessage;

/**
 * Opcode 16404: the fate hunt's data, the answer to 16403, given to FateHuntScreen.
 */
final class MailReadHandler implements PacketHandler {
	MailReadHandler(PacketHandlers packetHandlers) {
		owner = packetHandlers;
	}

	@Override
	public final void handlePacket(Packet packet) {
		NetMessage message = ((ResponsePacket) packet).message;
		BlockList fates = new BlockList();
		message.parseBody(fates);
		FateHuntScreen.INSTANCE.setFateData(fates);
		packet.markSent();
	}

	final PacketHandlers owner;
}
