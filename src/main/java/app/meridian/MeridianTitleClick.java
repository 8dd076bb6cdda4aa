/*
 * Bound by MeridianScene to a ClassRefZero id; it refreshes the scene title with the current
 * amount of currency kind 8.
 */
package app.meridian;

import com.valnorex.cmge.R;

import app.model.CurrencyRecord;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.player.PlayerState;
import com.game.app.GameEngine;

final class MeridianTitleClick implements PacketHandler {
	final MeridianScene scene;

	MeridianTitleClick(MeridianScene scene) {
		this.scene = scene;
	}
	@Override
	public final void handlePacket(Packet packet) {
		// Assumes getCurrencyByKind always returns a record for type 8.
		CurrencyRecord temp =PlayerState.INSTANCE.getCurrencyByKind((byte) 8);
		// Rebuilds the same text as MeridianScene.loadResources, a resource prefix with the amount
		// appended, so both paths show matching titles.
		scene.title.setText(GameEngine.getInstance().getResourceString(R.string.wxol_meridians_1_text)+temp.getAmount());

	}
}
