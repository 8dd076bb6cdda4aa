/*
 * Click listener of a ForgeItemSlot: passes that row's envelope to its ForgePanel's slotPanel and
 * marks the packet sent.
 */
package app.forge;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class ForgeSlotClickHandler implements PacketHandler {
	final ForgeItemSlot panel;

	ForgeSlotClickHandler(ForgeItemSlot panel) {
		super();
		this.panel = panel;
	}

	@Override
	public final void handlePacket(Packet packet) {
		this.panel.owner.slotPanel.setItem(this.panel.item);
		packet.markSent();
	}
}
