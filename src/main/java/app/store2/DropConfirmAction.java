/*
 * Runs when the drop confirmation is accepted. It sends message 8213 with the envelope's slot
 * index and the parent's count, then empties the envelope locally.
 */
package app.store2;

import app.model.Item;
import app.model.Settings;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import com.game.app.GameEngine;

/// 丢弃道具 面板
final class DropConfirmAction implements PacketHandler {

	final DropItemAction parent;
	
	DropConfirmAction(DropItemAction parent) {
		this.parent = parent;
	}

	@Override
	public final void handlePacket(Packet out) {
		Settings settings = new Settings();
		settings.setShade(parent.item.getSlotIndex());
		settings.setOpacity(parent.count);
		settings.markPresent(3);
		NetMessage message = NetMessage.createOutgoing((short) 8213);
		message.writeBody(settings);
		GameEngine.getInstance().getScene().send(message);
		parent.item.setItem((Item) null);
	}
}
