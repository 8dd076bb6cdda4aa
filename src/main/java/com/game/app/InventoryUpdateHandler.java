/*
 * Merges a partial AttributeSnapshot from the server into the shared SwitchState attributes,
 * copying only the fields the snapshot marks as present. If no attributes object exists yet, the
 * body is not read and message 12585 is sent on the engine's scene client instead. In both cases
 * the packet is marked sent.
 */
package com.game.app;

import app.item.SwitchState;
import app.codec.AttributeSnapshot;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.error.ResponsePacket;
import app.net.transport.NetMessage;
import app.guild.GuildActivityListPanel;

final class InventoryUpdateHandler implements PacketHandler {
	InventoryUpdateHandler(PacketHandlers packetHandlers) {
		owner = packetHandlers;
	}

	@Override
	public final void handlePacket(Packet packet) {
		// With no base object there is nothing to merge into, so the body is dropped instead of
		// parsed.
		if (SwitchState.shared.attributes == null) {
			NetMessage message = NetMessage.createOutgoing((short) 12585);
			GameEngine.getInstance().getScene().send(message);
		} else {
			NetMessage message = ((ResponsePacket) packet).message;
			AttributeSnapshot record = new AttributeSnapshot();
			message.parseBody(record);
			// Each hasX check keeps absent fields at their current values; for example, a snapshot
			// carrying only level and hint changes just those two fields.
			if (record.hasType())
				SwitchState.shared.attributes.setType(record.getType());
			if (record.hasEnabled())
				SwitchState.shared.attributes.setEnabled(record.isEnabled());
			if (record.hasLevel())
				SwitchState.shared.attributes.setLevel(record.getLevel());
			if (record.hasMode())
				SwitchState.shared.attributes.setMode(record.getMode());
			if (record.hasScope())
				SwitchState.shared.attributes.setScope(record.getScope());
			if (record.hasWeight())
				SwitchState.shared.attributes.setWeight(record.getWeight());
			if (record.hasLabel())
				SwitchState.shared.attributes.setLabel(record.getLabel());
			if (record.hasHint())
				SwitchState.shared.attributes.setHint(record.getHint());
			// The guild activity panel is refreshed only while it is visible.
			if (GuildActivityListPanel.instance.isVisible())
				GuildActivityListPanel.instance.onFrame();
		}
		packet.markSent();
	}

	final PacketHandlers owner;
}
