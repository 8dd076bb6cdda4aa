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
		if (SwitchState.shared.stateHolder == null) {
			NetMessage message = NetMessage.createOutgoing((short) 12585);
			GameEngine.getInstance().getScene().send(message);
		} else {
			NetMessage message = ((ResponsePacket) packet).message;
			AttributeSnapshot record = new AttributeSnapshot();
			message.parseBody(record);
			if (record.hasType())
				SwitchState.shared.stateHolder.setType(record.getType());
			if (record.hasEnabled())
				SwitchState.shared.stateHolder.setEnabled(record.isEnabled());
			if (record.hasLevel())
				SwitchState.shared.stateHolder.setLevel(record.getLevel());
			if (record.hasMode())
				SwitchState.shared.stateHolder.setMode(record.getMode());
			if (record.hasScope())
				SwitchState.shared.stateHolder.setScope(record.getScope());
			if (record.hasWeight())
				SwitchState.shared.stateHolder.setWeight(record.getWeight());
			if (record.hasLabel())
				SwitchState.shared.stateHolder.setLabel(record.getLabel());
			if (record.hasHint())
				SwitchState.shared.stateHolder.setHint(record.getHint());
			if (GuildActivityListPanel.instance.isVisible())
				GuildActivityListPanel.instance.refresh();
		}
		packet.markSent();
	}

	final PacketHandlers owner;
}
