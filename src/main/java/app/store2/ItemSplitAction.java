/*
 * Sends message 8243 for one envelope. The message carries the type of the player's first entry,
 * the slot index and a fixed value of 2, and the envelope is then emptied locally. An empty
 * envelope is only logged. Unlike the deposit and sell actions, this class has no count field.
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
import app.ui.tooltip.TooltipManager;
import com.game.app.GameEngine;
import com.valnorex.cmge.R;

/// 堆叠道具
public final class ItemSplitAction implements PacketHandler {

	private static final boolean assertionsOff;

	public ItemSplitAction(Envelope item) {
		if (!assertionsOff && item == null)
			throw new AssertionError(Log.e(getClass().getName(),
					"execute # error!"));
		this.item = item;
	}

	private Envelope item;

	@Override
	public final void handlePacket(Packet out) {
		TooltipManager.getInstance().detach3();
		if (item.getItem() == null)
			Log.e(getClass().getName(), GameEngine.getInstance()
					.getResourceString(R.string.wxol_null_item));
		else {
			OptionalFieldRecord player = PlayerState.INSTANCE.getPlayer();
			Settings settings = new Settings();
			// Entry 0 is read, so the player must have at least one entry.
			settings.setWidth(player.getEntries()[0].getType());
			// Fixed at 2, where the other item actions pass their count of 1.
			settings.setOpacity((byte) 2);
			settings.setShade(item.getSlotIndex());
			settings.markPresent(31);
			NetMessage message = NetMessage.createOutgoing((short) 8243);
			message.writeBody(settings);
			GameEngine.getInstance().getScene().send(message);
			item.setItem((Item) null);
		}
	}

	static {
		assertionsOff = !ComposeBase.class.desiredAssertionStatus();
	}
}
