/*
 * Handles the second button of RoleInfoPanel. It sends nothing; it only calls detach3 on the
 * tooltip manager and marks the click as handled.
 */
package app.ui.role;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.ui.tooltip.TooltipManager;

final class RoleInfoServerListener implements PacketHandler {
	final RoleInfoPanel owner;

	RoleInfoServerListener(final RoleInfoPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void handlePacket(final Packet packet) {
		TooltipManager.getInstance().detach3();
		packet.markSent();
	}
}
