/*
 * Click listener for each StoreWindow cell. An unlocked cell (tag 0) with an item opens
 * ItemContextMenu for that cell, and an unlocked empty cell does nothing. A locked cell shows the
 * unlock prompt with source 2 and the cell's index.
 */
package app.store2;

import app.model.Envelope;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.ui.overlay.ItemSlot;
import app.ui.widget.Container;

final class StoreItemMenuHandler implements PacketHandler {

	private Container slot = null;

	
	StoreItemMenuHandler(Container slot) {
		super();
		this.slot = slot;
	}

	@Override
	public final void handlePacket(Packet pack) {
		ItemSlot v = (ItemSlot) this.slot.getBackground();
		Envelope item = v.getItem();
		
		if (item.getTag() == 0) { // Already unlocked
			if (item.getItem() != null)
				ItemContextMenu.getInstance().dispatchArrange(this.slot);
		} else // Grid is locked, requires unlocking
			GridUnlockHelper.showUnlockPrompt((byte) 2, item.getSlotIndex());
	}
}
