/*
 * Bound under ClassRefOne.idFor(8332). It only calls ActionManager.removeDefault and marks the
 * packet as handled.
 */
package app.ui.role;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import com.game.ui.ActionManager;

final class RoleSelectRefreshListener implements PacketHandler {
	final RoleSelectPage owner;

	RoleSelectRefreshListener(final RoleSelectPage owner) {
		this.owner = owner;
	}

	@Override
	public final void handlePacket(final Packet packet) {
		ActionManager.removeDefault();
		packet.markSent();
	}
}
