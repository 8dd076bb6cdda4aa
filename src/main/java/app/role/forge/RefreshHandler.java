/*
 * Ignores the packet's contents and redraws from the screen's current state on every routed
 * update.
 */
package app.role.forge;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

/**
 * Bound to 8191, routed after each player update: redraws the preview screen from the changed
 * player record. The packet is left unmarked, so other screens see it too.
 */
final class RefreshHandler implements PacketHandler {
	final RoleScreen2 screen;

	RefreshHandler(RoleScreen2 screen) {
		this.screen = screen;
	}

	@Override
	public final void handlePacket(Packet packet) {
		this.screen.onFrame();
	}
}
