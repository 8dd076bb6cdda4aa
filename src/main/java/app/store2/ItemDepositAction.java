/*
 * Sends message 8242 for one envelope. The message carries the type of the player's first entry,
 * the slot index and a count of 1, and the envelope is then emptied locally. An empty envelope is
 * only logged, and nothing is sent.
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

/// 道具集仓库
public final class ItemDepositAction implements PacketHandler {

	private static final boolean assertionsOff;

	private Envelope item;

	/**
	 * This is always 1: it is set here and in the constructor and never changed in this class.
	 */
	private byte count = 1;

	public ItemDepositAction(Envelope item) {
		if (!assertionsOff && item == null)
			throw new AssertionError(Log.e(getClass().getName(),
					"execute # error!"));
		this.item = item;
		count = 1;
	}

	@Override
	public final void handlePacket(Packet out) {
		TooltipManager.getInstance().detach3();
		if (item.getItem() == null)
			Log.e(getClass().getName(), GameEngine.getInstance()
					.getResourceString(R.string.wxol_null_item));
		else {
			OptionalFieldRecord player = PlayerState.INSTANCE.getPlayer();
			Settings settings = new Settings();
			// Reads entry 0, so the player's entry array must not be empty.
			settings.setWidth(player.getEntries()[0].getType());
			settings.setShade(item.getSlotIndex());
			settings.setOpacity(count);
			settings.markPresent(31);
			NetMessage message = NetMessage.createOutgoing((short) 8242);
			message.writeBody(settings);
			GameEngine.getInstance().getScene().send(message);
			item.setItem((Item) null);
		}
	}

	static {
		assertionsOff = !ComposeBase.class.desiredAssertionStatus();
	}
}
