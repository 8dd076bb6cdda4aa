/*
 * Treats RoleScreen2.popup as the dialog's state. Null (before the first showing) and detached
 * both lead to showPopup, attached leads to detach3, and the packet is marked in either case.
 */
package app.role.forge;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

/**
 * Click on a role's portrait: closes the stats dialog when it is open, else opens it for the
 * selected role.
 */
final class CloseHandler implements PacketHandler {
	final RoleScreen2 screen;

	CloseHandler(RoleScreen2 screen) {
		this.screen = screen;
	}

	@Override
	public final void handlePacket(Packet packet) {
		if (this.screen.popup != null && this.screen.popup.isAttached()) {
			this.screen.popup.detach3();
		} else {
			this.screen.showPopup();
		}
		packet.markSent();
	}
}
