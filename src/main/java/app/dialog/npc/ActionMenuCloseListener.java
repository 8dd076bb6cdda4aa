/*
 * Hides the action menu, clears its target id and name, and marks the click packet handled.
 */
package app.dialog.npc;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class ActionMenuCloseListener implements PacketHandler {

	private final ActionMenu owner;

	ActionMenuCloseListener(ActionMenu menu) {
		this.owner = menu;
	}

	@Override
	public final void handlePacket(Packet packet) {
		owner.detach3();
		owner.targetId = 0x00;
		owner.targetName = null;
		packet.markSent();
	}
}
