/*
 * Only opens the confirmation dialog; the request is sent later by the dialog's confirm handler,
 * ForgeRequestHandler.
 */
package app.role.forge;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

/**
 * Click on a partner's leave button: nothing is sent until the player confirms, so this only asks,
 * through RoleScreen2.showConfirm.
 */
final class PermissionCheckHandler implements PacketHandler {
	final RoleScreen2 screen;

	PermissionCheckHandler(RoleScreen2 screen) {
		this.screen = screen;
	}

	@Override
	public final void handlePacket(Packet packet) {
		this.screen.showConfirm();
		packet.markSent();
	}
}
