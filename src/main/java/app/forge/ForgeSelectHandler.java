/*
 * Selection listener for ForgePage's material tabs. It selects the item of whichever of the
 * current list's six rows holds focus, or clears the selection when none does; both paths refresh
 * the page. A focused container that is none of the six rows changes nothing.
 */
package app.forge;

import app.model.Envelope;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.ui.widget.Container;

final class ForgeSelectHandler implements PacketHandler {
	final ForgePage page;

	ForgeSelectHandler(ForgePage page) {
		super();
		this.page = page;
	}

	@Override
	public final void handlePacket(Packet packet) {
		final ForgeMaterialList list = (ForgeMaterialList) this.page.materialList
				.getBody(this.page.materialList.getSelectedIndex());
		final Container selectedSlot = list.slotPanel.getFocused();
		if (selectedSlot != null) {
			final Envelope[] subItems = list.group.getSubItems();
			for (int i = 0; i < 6; ++i) {
				if (selectedSlot == list.slots[i]) {
					this.page.selectedItem = subItems[i].getItem();
					this.page.refreshSelection();
					break;
				}
			}
		} else {
			this.page.selectedItem = null;
			this.page.refreshSelection();
		}
	}
}
