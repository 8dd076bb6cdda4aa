/*
 * Confirms the item selected in a ForgeSlotPanel. It checks the scroll's first chosen index
 * against the item's timing tags, and shows a toast and stops when they don't fit. Otherwise it
 * sends a new outgoing message carrying the item's time and the chosen index as its level. The
 * packet is marked sent in every case, including when nothing is selected.
 */
package app.forge;

import com.valnorex.cmge.R;

import app.model.Item;
import app.model.StatRecord;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import com.game.app.GameEngine;
import com.game.ui.ActionManager;

final class ForgeConfirmHandler implements PacketHandler {
	final ForgeSlotPanel window;
	final ForgePanel owner;

	ForgeConfirmHandler(ForgeSlotPanel window, ForgePanel owner) {
		super();
		this.window = window;
		this.owner = owner;
	}

	@Override
	public final void handlePacket(Packet packet) {
		boolean ok = true;
		if (this.window.selected != null && this.window.selected.getItem() != null) {
			StatRecord timing = this.window.selected.getItem()
					.getTiming();
			byte[] tags = this.window.scroll.getSelectedIndexes();
			// only send the request when the chosen stage fits the item's tags
			if (timing.getTags() != null && timing.getTags().length > 0) {
				// Example: with exactly one tag, index 2 is refused with a toast ending in
				// qualityNames[2]; with two or more tags, any index passes.
				if (timing.getTags().length == 1 && tags[0] == 2) {
					GameEngine.showToast(GameEngine.getInstance().getResourceString( R.string.wxol_forge_15_text)
							+ ForgePanel.qualityNames[tags[0]]);
					ok = false;
				}
			} else {
				// With no tags, only index 0 passes.
				if (tags[0] > 0) {
					GameEngine.showToast(GameEngine.getInstance().getResourceString( R.string.wxol_forge_16_text)
							+ ForgePanel.qualityNames[tags[0]]);
					ok = false;
				}
			}
			if (ok) {
				ActionManager.resetPending();
				Item item = new Item();
				item.setTime(this.window.selected.getItem().getTime());
				item.setLevel(tags[0]);
				item.markPresent(17);
				NetMessage record = NetMessage
						.createOutgoing((short) 8339);
				record.writeBody(item);
				GameEngine.getInstance().getScene()
						.send(record);
			}
		}
		packet.markSent();
	}
}
