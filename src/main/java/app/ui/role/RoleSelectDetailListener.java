/*
 * Opens the role grid for RoleSelectPage. The grid is created on the first click and reused
 * afterwards; every click requests roles and then attaches the grid.
 */
package app.ui.role;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class RoleSelectDetailListener implements PacketHandler {
	final RoleSelectPage owner;

	RoleSelectDetailListener(final RoleSelectPage owner) {
		this.owner = owner;
	}

	@Override
	public final void handlePacket(final Packet packet) {
		if (this.owner.detailPage == null) {
			this.owner.detailPage = new RoleGridPanel(this.owner);
		}
		this.owner.detailPage.requestRoles();
		this.owner.detailPage.attach();
		packet.markSent();
	}
}
