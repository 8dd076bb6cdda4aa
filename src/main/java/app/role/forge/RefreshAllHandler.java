/*
 * Checks each screen before redrawing it, so closed screens are skipped and a popup that was never
 * created (null) is not touched. The packet, when there is one, is marked after all the redraws.
 */
package app.role.forge;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

/**
 * Tab selection listener of the role grid: the stats dialog and the pill and training screens show
 * the selected role, so each one that is open is redrawn.
 */
final class RefreshAllHandler implements PacketHandler {
	final RoleScreen2 screen;

	RefreshAllHandler(RoleScreen2 screen) {
		this.screen = screen;
	}

	@Override
	public final void handlePacket(Packet packet) {
		if (this.screen.popup != null && this.screen.popup.isAttached()) {
			this.screen.popup.onFrame();
		}
		if (RoleScreen.instance.isAttached()) {
			RoleScreen.instance.onFrame();
		}
		if (UpgradeScreen.instance.isAttached()) {
			UpgradeScreen.instance.onFrame();
		}
		// Selection callbacks may come without a packet.
		if (packet != null) {
			packet.markSent();
		}
	}
}
