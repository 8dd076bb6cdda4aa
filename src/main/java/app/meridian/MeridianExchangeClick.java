/*
 * Handles the exchange button on the meridian menu in the same way as ItemBuyClick, but with a
 * threshold of 400 and a confirm dialog that leads to ExchangeConfirmClick.
 */
package app.meridian;

import com.valnorex.cmge.R;

import app.data.OptionalFieldRecord;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.player.PlayerState;
import app.ui2.Dialogs;
import com.game.app.GameEngine;

final class MeridianExchangeClick implements PacketHandler {
	final MeridianMenu menu;

	MeridianExchangeClick(MeridianMenu menu) {
		this.menu = menu;
	}
	@Override
	public final void handlePacket(Packet packet) {
		OptionalFieldRecord player = PlayerState.INSTANCE.getPlayer();
		// Ignored unless onAttached made the button available, which needs phase 4 or above.
		if (menu.exchangeButton.isAvailable()) {
			// A value below 400 shows the same warning text as the buy path, and 400 or more asks
			// for confirmation.
			if (player.getHeight() < 400) {
				GameEngine.showToast(GameEngine.getInstance().getResourceString(R.string.wxol_meridians_4_text));
			} else {
				Dialogs.showConfirm(GameEngine.getInstance().getResourceString(R.string.wxol_meridians_12_text), new ExchangeConfirmClick(this), null);
			}
		}
	}
}
