/*
 * Merges a partial SettingsRecord from a response into the shared SettingsRecord.instance, or
 * sends message 8314 instead when no shared instance exists yet. Only the fields marked present
 * are copied, and the packet is marked sent in both branches.
 */
package com.game.app;

import app.item.SettingsRecord;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.error.ResponsePacket;
import app.net.transport.NetMessage;
import game.ui.mission2.MissionPanel;

final class ServerStatusHandler implements PacketHandler {
	ServerStatusHandler(PacketHandlers packetHandlers) {
		owner = packetHandlers;
	}

	@Override
	public final void handlePacket(Packet packet) {
		// With no shared record there is nothing to merge into, so the body is not parsed.
		if (SettingsRecord.instance == null) {
			NetMessage message = NetMessage.createOutgoing((short) 8314);
			GameEngine.getInstance().getScene().send(message);
		} else {
			NetMessage message = ((ResponsePacket) packet).message;
			SettingsRecord record = new SettingsRecord();
			message.parseBody(record);
			// Only a change to enabled refreshes the mission panel, and only while it is visible;
			// flags and codes are updated without a refresh.
			if (record.hasEnabled()) {
				SettingsRecord.instance.setEnabled(record.getEnabled());
				if (MissionPanel.instance.isVisible())
					MissionPanel.instance.refreshPrimary();
			}
			if (record.hasFlags())
				SettingsRecord.instance.setFlags(record.getFlags());
			if (record.hasCodes())
				SettingsRecord.instance.setCodes(record.getCodes());
		}
		packet.markSent();
	}

	final PacketHandlers owner;
}
