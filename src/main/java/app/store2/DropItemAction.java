/*
 * The entry point for dropping an item. It closes the tooltip first. An empty envelope is refused
 * with a message dialog, and an item whose level is exactly 32 is refused with a toast. Any other
 * item gets a confirm dialog, whose accept handler is DropConfirmAction.
 */
package app.store2;

import app.model.Envelope;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.ui.tooltip.TooltipManager;
import app.ui2.Dialogs;
import com.game.app.GameEngine;
import com.valnorex.cmge.R;

/// 丢弃道具 面板
public final class DropItemAction implements PacketHandler {

	public DropItemAction(Envelope item, byte count) {
		this.item = item;
		this.count = count;
	}

	Envelope item;

	byte count = 1;

	@Override
	public final void handlePacket(Packet out) {
		TooltipManager.getInstance().detach3();
		if (item.getItem() == null)
			Dialogs.showMessage(GameEngine.getInstance().getResourceString(
					R.string.wxol_null_item_grid));
		else if (item.getItem().getLevel() == 32) {
			GameEngine.showToast(GameEngine.getInstance().getResourceString(
					R.string.wxol_cannot_drop_mission_item));
		} else {
			PacketHandler confirmListener = new DropConfirmAction(this);
			String message = GameEngine.getInstance().getResourceString(
					R.string.wxol_query_drop_item);
			Dialogs.showConfirm(message, confirmListener, null);
			// Only the confirm branch marks the packet sent. The two refusals leave it unmarked.
			out.markSent();
		}
	}
}
