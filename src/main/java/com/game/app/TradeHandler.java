/*
 * Parses a NamedByteRecord from a response, shows it in a message dialog and marks the packet
 * sent.
 */
package com.game.app;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.error.ResponsePacket;
import app.net.transport.NetMessage;
import app.save.NamedByteRecord;
import com.game.ui.MessageDialog;

final class TradeHandler implements PacketHandler {
	TradeHandler(PacketHandlers packetHandlers) {
		owner = packetHandlers;
	}

	@Override
	public final void handlePacket(Packet packet) {
		NetMessage message = ((ResponsePacket) packet).message;
		NamedByteRecord namedByteRecord = new NamedByteRecord();
		// A fresh record is built for each packet, so one dialog's contents never carry into the
		// next.
		message.parseBody(namedByteRecord);
		MessageDialog.showByteRecord(namedByteRecord);
		packet.markSent();
	}

	final PacketHandlers owner;
}
