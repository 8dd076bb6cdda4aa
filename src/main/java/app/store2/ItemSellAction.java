/*
 * Handles the sell action for one envelope. An empty envelope is only logged, and an item whose
 * level has bit 0x20 set gets a toast. Otherwise it opens the trade dialog on its second tab if
 * needed, sends message 8233 and empties the envelope.
 */
package app.store2;

import android.util.Log;

import app.data.OptionalFieldRecord;
import app.model.Envelope;
import app.model.Item;
import app.model.Settings;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import app.player.PlayerState;
import shop.ui.TradeDialog;
import app.ui.tooltip.TooltipManager;
import com.game.app.GameEngine;
import com.valnorex.cmge.R;

/// 道具出售 面板
public final class ItemSellAction implements PacketHandler {

	private static final boolean assertionsOff;

	public ItemSellAction(Envelope item) {
		if (!assertionsOff && item == null)
			throw new AssertionError(Log.e(getClass().getName(),
					"execute # error!"));
		this.item = item;
		count = 1;
	}

	private Envelope item;

	private byte count = 1;

	@Override
	public final void handlePacket(Packet out) {
		TooltipManager.getInstance().detach3();
		Item redItem = item.getItem();
		// This is a bit test, unlike the equality check in DropItemAction. Level 32 or 33 is
		// refused here, while level 2 passes.
		if (redItem == null)
			Log.e(getClass().getName(), GameEngine.getInstance()
					.getResourceString(R.string.wxol_null_item));
		else if ((redItem.getLevel() & 0x20) != 0)
			GameEngine.showToast(GameEngine.getInstance().getResourceString(
					R.string.wxol_cannot_sell_mission_item));
		else {
			// The dialog is attached and switched to its second tab only when it is closed, so an
			// already open dialog keeps its current tab.
			if (!TradeDialog.INSTANCE.isAttached()) {
				TradeDialog.INSTANCE.attach();
				TradeDialog.INSTANCE.selectSecondTab();
			}
			OptionalFieldRecord player = PlayerState.INSTANCE.getPlayer();
			Settings settings = new Settings();
			settings.setWidth(player.getEntries()[0].getType());
			settings.setOpacity(count);
			settings.setShade(item.getSlotIndex());
			settings.markPresent(31);
			NetMessage message = NetMessage.createOutgoing((short) 8233);
			message.writeBody(settings);
			GameEngine.getInstance().getScene().send(message);
			item.setItem((Item) null);
		}
	}

	static {
		assertionsOff = !ComposeBase.class.desiredAssertionStatus();
	}
}
