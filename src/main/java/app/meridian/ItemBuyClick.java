/*
 * Handles the enter button on the meridian menu by checking the player's height value, then either
 * warning or asking for confirmation; ItemBuyConfirmClick sends the request.
 */
package app.meridian;

import com.valnorex.cmge.R;

import app.data.OptionalFieldRecord;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.player.PlayerState;
import app.ui2.Dialogs;
import com.game.app.GameEngine;

final class ItemBuyClick implements PacketHandler {

	final MeridianMenu menu;

	ItemBuyClick(MeridianMenu menu) {
		this.menu = menu;
	}

	@Override
	public final void handlePacket(Packet packet) {
		OptionalFieldRecord record = PlayerState.INSTANCE.getPlayer();
		// Does nothing while the button is unavailable, which MeridianMenu.onAttached sets for any
		// phase below 4.
		if (menu.enterButton.isAvailable()) {
			// A value of 19 or less shows the warning toast, and 20 or more opens the confirm
			// dialog.
			if (record.getHeight() < 20) {
				GameEngine.showToast(GameEngine.getInstance().getResourceString(R.string.wxol_meridians_4_text));
			} else {
				Dialogs.showConfirm(GameEngine.getInstance().getResourceString(R.string.wxol_meridians_5_text), new ItemBuyConfirmClick(this), null);
			}
		}
	}
}
