/*
 * Handles the reply that VigourBuyPanel registers under the id built from 8200. It refreshes the
 * panel, posts the gained amount into the panel's bubble, and closes the panel with a dialog once
 * the counter's mode reaches zero.
 */
package app.ui.notice;

import app.item.CounterRecord;
import app.item.SwitchState;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import com.game.app.GameEngine;
import com.game.ui.MessageDialog;
import com.valnorex.cmge.R;

final class BuyVigourAction implements PacketHandler {

	// field
	final VigourBuyPanel owner;

	// constructor
	BuyVigourAction(VigourBuyPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void handlePacket(Packet packet) {
		// Must run first: onFrame creates vigourInfo if it is still null, sets vigourAmount from
		// the counter's limit, and turns the buy button's primary mode back on after
		// VigourClaimAction turned it off.
		owner.onFrame();
		owner.vigourInfo.addMessage(
				GameEngine.getInstance().getResourceString(R.string.wxol_get)+owner.vigourAmount+
				GameEngine.getInstance().getResourceString(R.string.wxol_vigour_text));
		CounterRecord counter = SwitchState.shared.counters;
		// A mode of 0 detaches the panel and shows a text dialog; any other mode leaves the panel
		// open.
		if (counter.getMode() == 0){
			owner.detach3();
			MessageDialog.showText(GameEngine.getInstance().getResourceString(R.string.wxol_func_buy_vigour_2_text));
		}
		packet.markSent();
	}
}
