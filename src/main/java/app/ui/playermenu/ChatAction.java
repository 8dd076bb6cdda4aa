/*
 * Menu entry 0 of PlayerMenu: opens the role screen for the target's number and closes the menu.
 */
package app.ui.playermenu;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.role.forge.RoleScreen2;

final class ChatAction implements PacketHandler {

	// field
	final PlayerMenu owner;

	// constructor
	ChatAction(PlayerMenu owner) {
		this.owner = owner;
	}

	// method
	@Override
	public final void handlePacket(Packet packet) {
		RoleScreen2.showRoles(owner.target.getNumber());
		owner.detach3();
		packet.markSent();
	}

}
