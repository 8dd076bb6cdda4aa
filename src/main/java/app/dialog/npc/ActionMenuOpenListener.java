/*
 * Opens the role screen for the action menu's current target id, skipping it when no target is
 * set, and marks the click handled.
 */
package app.dialog.npc;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.role.forge.RoleScreen2;

final class ActionMenuOpenListener implements PacketHandler {

	private final ActionMenu owner;

	ActionMenuOpenListener(ActionMenu menu) {
		this.owner = menu;
	}

	@Override
	public final void handlePacket(Packet packet) {
		// check data
		if (owner.targetId != 0) {
			RoleScreen2.showRoles(owner.targetId);
		}
		packet.markSent();
	}
}
