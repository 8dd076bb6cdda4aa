/*
 * Reacts to its bound event with a toast, then switches the right side from the member slots back
 * to its default content and footer and drops the held roomState.
 */
package app.master;

import com.game.app.GameEngine;
import com.valnorex.cmge.R;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class DismissListener implements PacketHandler {
	final MasterScreen screen;

	DismissListener(MasterScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void handlePacket(Packet packet) {
		GameEngine.showToast(GameEngine.getInstance().getResourceString(R.string.wxol_master_13_text));
		screen.slotPanel.setEnabled(false);
		screen.rightContent.setEnabled(true);
		screen.footerPanel.setEnabled(true);
		screen.roomState = null;
		packet.markSent();
	}
}
