/*
 * Handles the shop button: with a positive amount of currency kind 8 it sends request 13570,
 * otherwise it shows a toast.
 */
package app.meridian;

import com.valnorex.cmge.R;

import app.model.CurrencyRecord;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import app.player.PlayerState;
import com.game.app.GameEngine;

final class ShopClick implements PacketHandler{
	final MeridianMenu menu;

	ShopClick(MeridianMenu menu) {
		this.menu = menu;
	}

	@Override
	public final void handlePacket(Packet packet) {
		CurrencyRecord record = PlayerState.INSTANCE.getCurrencyByKind((byte) 8);
		// A zero or negative amount takes the toast path and sends nothing.
		if (record.getAmount()<=0) {
			GameEngine.showToast(GameEngine.getInstance().getResourceString(R.string.wxol_meridians_7_text));
		}else{
			GameEngine.getInstance().getScene().send(NetMessage.createOutgoing((short)13570));
			// The packet is marked only on the path that sends.
			packet.markSent();
		}
	}
}
