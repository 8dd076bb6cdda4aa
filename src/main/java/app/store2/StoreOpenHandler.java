/*
 * Same cell logic as StoreItemMenuHandler, but it opens ItemMenu. Locked cells prompt with source
 * 1, the value ItemMenu's drop action also passes.
 */
package app.store2;

import app.model.Envelope;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.ui.overlay.ItemSlot;
import app.ui.widget.Container;

final class StoreOpenHandler implements PacketHandler {

	private Container slot = null;

	
	StoreOpenHandler(Container slot) {
		super();
		this.slot = slot;
	}

	@Override
	public final void handlePacket(Packet pack) {
		// The container's background must be an ItemSlot, or the cast fails.
		ItemSlot v = (ItemSlot) this.slot.getBackground();
		Envelope item = v.getItem();
		
		if (item.getTag() == 0) { // Already unlocked
			if (item.getItem() != null)
				ItemMenu.getInstance().dispatchArrange(this.slot);
		} else // Grid is locked, requires unlocking
			GridUnlockHelper.showUnlockPrompt((byte) 1, item.getSlotIndex());
	}
}
