/*
 * Handles one server response by parsing its body into a fresh FlaggedRecord and showing it in a
 * message dialog. It then cancels any toast and marks the packet sent.
 */
package com.game.app;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.error.ResponsePacket;
import app.net.transport.NetMessage;
import app.save.FlaggedRecord;
import com.game.ui.MessageDialog;

final class AnnouncementHandler implements PacketHandler {
	AnnouncementHandler(PacketHandlers packetHandlers) {
		owner = packetHandlers;
	}

	@Override
	public final void handlePacket(Packet packet) {
		NetMessage message = ((ResponsePacket) packet).message;
		FlaggedRecord flaggedRecord = new FlaggedRecord();
		message.parseBody(flaggedRecord);
		MessageDialog.createFromRecord(flaggedRecord);
		GameEngine.cancelToast();
		packet.markSent();
	}

	final PacketHandlers owner;
}
