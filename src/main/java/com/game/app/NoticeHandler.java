/*
 * Parses one notice into a new NamedRecord and adds it to the NoticeWindow singleton, then marks
 * the packet sent. Each packet makes exactly one addNotice call, so two packets mean two notices.
 */
package com.game.app;

import app.item.NamedRecord;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.error.ResponsePacket;
import app.net.transport.NetMessage;
import app.ui.notice.NoticeWindow;

/**
 * Opcode 28676: a notice of a newly opened function, added to NoticeWindow.
 */
final class NoticeHandler implements PacketHandler {
	NoticeHandler(PacketHandlers packetHandlers) {
		owner = packetHandlers;
	}

	@Override
	public final void handlePacket(Packet packet) {
		NetMessage message = ((ResponsePacket) packet).message;
		NamedRecord notice = new NamedRecord();
		message.parseBody(notice);
		NoticeWindow.getInstance().addNotice(notice);
		packet.markSent();
	}

	final PacketHandlers owner;
}
