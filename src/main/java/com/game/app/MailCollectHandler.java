/*
 * One handler serves three answer opcodes. Each body is parsed into a new BlockBundle and applied
 * by FateHuntScreen.INSTANCE.applyUpdate the same way, whichever request it answers.
 */
package com.game.app;

import app.container.BlockBundle;
import app.fate.FateHuntScreen;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.error.ResponsePacket;
import app.net.transport.NetMessage;

/**
 * Opcodes 16406, 16408 and 16410: the fate hunt's changes after a hunt (16405), a training
 * (16407) or a purchase (16409), applied by FateHuntScreen.
 */
final class MailCollectHandler implements PacketHandler {
	MailCollectHandler(PacketHandlers packetHandlers) {
		owner = packetHandlers;
	}

	@Override
	public final void handlePacket(Packet packet) {
		NetMessage message = ((ResponsePacket) packet).message;
		// The opcode is never examined, so all three answers must share the BlockBundle layout.
		BlockBundle update = new BlockBundle();
		message.parseBody(update);
		FateHuntScreen.INSTANCE.applyUpdate(update);
		packet.markSent();
	}

	final PacketHandlers owner;
}
