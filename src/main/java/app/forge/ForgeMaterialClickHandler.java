/*
 * Click listener for one material row: it looks up the item at its fixed index in the list's
 * current group, makes that item the page's selection, refreshes the page and marks the packet
 * sent.
 */
package app.forge;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class ForgeMaterialClickHandler implements PacketHandler {
	final ForgeMaterialList panel;
	private byte index;

	public ForgeMaterialClickHandler(ForgeMaterialList panel, byte index) {
		super();
		this.panel = panel;
		this.index = index;
	}

	@Override
	public final void handlePacket(Packet packet) {
		this.panel.page.selectedItem = this.panel.group.getSubItems()[index].getItem();
		this.panel.page.refreshSelection();
		packet.markSent();
	}
}
