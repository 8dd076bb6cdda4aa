/*
 * Double-tap listener for StoreWindow cells. An unlocked cell with an item runs an ItemSplitAction
 * on it with the same packet, but only while StoreWindow is attached. An unlocked empty cell is
 * ignored, and a locked one shows the unlock prompt.
 */
package app.store2;

import app.model.Envelope;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.ui.overlay.ItemSlot;
import app.ui.widget.Container;

final class StoreTakeHandler implements PacketHandler {

	private Container slot = null;

	
	StoreTakeHandler(Container slot) {
		super();
		this.slot = slot;
	}

	@Override
	public final void handlePacket(Packet pack) {
		ItemSlot v = (ItemSlot) this.slot.getBackground();
		Envelope item = v.getItem();
		
		if (item.getTag() == 0) { // Already unlocked
			if (item.getItem() == null) {
				return;
			}
			
			if (StoreWindow.instance.isAttached()) {
				ItemSplitAction action = new ItemSplitAction(item);
				action.handlePacket(pack);
			}
		} else {
			// Passes source 2, as the tap handler for the same store cell does.
			GridUnlockHelper.showUnlockPrompt((byte) 2, item.getSlotIndex());
		}
	}
}
