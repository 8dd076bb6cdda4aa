/*
 * Runs the current notice's menu action when the notice panel's action button is pressed.
 */
package app.ui.notice;

import app.menu.MenuAction;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class ViewNoticeAction implements PacketHandler {

	// field
	final SmallNoticePanel owner;

	// constructor
	ViewNoticeAction(SmallNoticePanel owner) {
		this.owner = owner;
	}

	// method
	@Override
	public final void handlePacket(Packet packet) {
		// Closes any linked panel first, so only the newly opened menu remains.
		if (owner.detailPanel != null) {
			owner.detailPanel.detach3();
		}
		MenuAction action = new MenuAction(owner.actionButton, owner.currentNotice.getSize(),
				SmallNoticePanel.instance);
		// The menu action is run directly with a null packet.
		action.handlePacket(null);
	}

}
