/*
 * Confirms an upward compose for one item. If every material count meets its need, it sends
 * message 8217 for the item's slot and clears the envelope. Otherwise it opens ComposePanel on
 * that item in place of the shop panel. The tooltip is closed in both cases.
 */
package app.store2;

import app.model.Envelope;
import app.model.Item;
import app.model.Settings;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import app.ui.tooltip.TooltipManager;
import com.game.app.GameEngine;

// 确定向上合成道具
final class ComposeCraftAction implements PacketHandler {

	Envelope item;

	ComposeCraftAction(ItemMenu shopBaseActor) {
		this(shopBaseActor, (byte) 0);
	}

	private ComposeCraftAction(ItemMenu shopBaseActor, byte byte1) {
		menu = shopBaseActor;
	}

	final ItemMenu menu;

	@Override
	public final void handlePacket(Packet out) {
		if (item != null && item.getItem() != null && item.getItem().getEffects() != null) {
			boolean result = true;
			Item items[] = item.getItem().getEffects().getItems();
			byte need[] = item.getItem().getEffects().getBlob();
			// The items and need arrays are read pairwise, so need must be at least as long as
			// items. Example: speeds 5 and 2 against needs 3 and 3 stop at index 1 and leave
			// result false.
			for (int i = 0; i < items.length; i++) {
				if (items[i].getSpeed() < need[i]) {
					result = false;
					break;
				}
			}
			if (result) {
				Settings settings = new Settings();
				settings.setShade(item.getSlotIndex());
				settings.setOpacity((byte) 1);
				settings.markPresent(3);
				NetMessage message = NetMessage.createOutgoing((short) 8217);
				message.writeBody(settings);
				GameEngine.getInstance().getScene().send(message);
				item.setItem((Item) null);
			} else {
				ComposePanel.instance.setSelectedItem(item);
				ShopPanel.INSTANCE.detach3();
				ComposePanel.instance.attachWithRefresh();
			}
			// 道具提示窗口
			TooltipManager.getInstance().detach3();
		}
		out.markSent();
	}
}
