/*
 * Parses one chat message into a single Attributes object and hands that same object to
 * ChatHistoryPanel and then to ChatPanel. Both views therefore work from one instance. The packet
 * is marked sent after both calls.
 */
package com.game.app;

import app.chat.ChatHistoryPanel;
import app.chat.ChatPanel;
import app.info.Attributes;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.error.ResponsePacket;
import app.net.transport.NetMessage;

/**
 * Opcode 20482: a chat message, added to the chat history line and to the chat panel's tabs.
 */
final class FriendListHandler implements PacketHandler {
	FriendListHandler(PacketHandlers packetHandlers) {
		owner = packetHandlers;
	}

	@Override
	public final void handlePacket(Packet packet) {
		NetMessage message = ((ResponsePacket) packet).message;
		Attributes talk = new Attributes();
		message.parseBody(talk);
		// History first, panel second; both calls get the identical object, not copies.
		ChatHistoryPanel.instance.dispatchArrange(talk);
		ChatPanel.instance.dispatchArrange(talk);
		packet.markSent();
	}

	final PacketHandlers owner;
}
