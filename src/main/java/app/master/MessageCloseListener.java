/*
 * Shows one fixed localized toast when its bound event arrives, then marks the packet sent; it
 * neither reads nor changes screen state.
 */
package app.master;

import com.game.app.GameEngine;
import com.valnorex.cmge.R;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class MessageCloseListener implements PacketHandler {
	final MasterScreen screen;

	MessageCloseListener(MasterScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void handlePacket(Packet packet) {
		GameEngine.showToast(GameEngine.getInstance().getResourceString(R.string.wxol_master_12_text));
		packet.markSent();
	}
}
