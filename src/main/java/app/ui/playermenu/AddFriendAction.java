/*
 * Menu entry 1 of PlayerMenu: passes the target's number and label to the chat panel as whisper
 * target, then closes the menu.
 */
package app.ui.playermenu;

import app.chat.ChatPanel;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class AddFriendAction implements PacketHandler {

	// field
	final PlayerMenu owner;

	// constructor
	AddFriendAction(PlayerMenu owner) {
		this.owner = owner;
	}
	
	// method
	@Override
	public final void handlePacket(Packet packet){
		ChatPanel.instance.setWhisperTarget(owner.target.getNumber(), owner.target.getLabel());
		owner.detach3();
		packet.markSent();
	}
}
