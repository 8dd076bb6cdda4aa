/*
 * For an unlocked, non-empty cell, picks one action by which screens are attached, and the first
 * match wins. A locked cell shows the unlock prompt with source 1.
 */
package app.store2;

import app.model.Envelope;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.role.forge.RoleScreen2;
import app.ui.overlay.ItemSlot;
import app.ui.widget.Container;
import shop.ui.TradeDialog;

final class StoreUseHandler implements PacketHandler {

	private Container slot = null;

	StoreUseHandler(Container slot) {
		super();
		this.slot = slot;
	}

	@Override
	public final void handlePacket(Packet pack) {
		ItemSlot v = (ItemSlot) this.slot.getBackground();
		Envelope item = v.getItem();
		
		if (item.getTag() == 0) { // Already unlocked
			if (item.getItem() != null) {
				int type = item.getItem().getLevel();
				// Example: a level 2 item with both the role preview and StoreWindow attached is
				// equipped, not deposited. A level 0x10 item with only TradeDialog attached gets
				// no action.
				if (RoleScreen2.previewInstance.isAttached() && type == 2) {
					EquipItemAction action = new EquipItemAction(item);
					action.handlePacket(pack);
				} else if (StoreWindow.instance.isAttached()) {
					ItemDepositAction action = new ItemDepositAction(item);
					action.handlePacket(pack);
				} else if (TradeDialog.INSTANCE.isAttached() && type != 0x10 && type != 0x20) {
					ItemSellAction action = new ItemSellAction(item);
					action.handlePacket(pack);
				}
			}
		} else { // Grid is locked, requires unlocking
			GridUnlockHelper.showUnlockPrompt((byte) 1, item.getSlotIndex());
		}
	}
}
