/*
 * When the action menu has a target, makes that target's id and name the chat panel's whisper
 * target; the click is marked handled either way.
 */
package app.dialog.npc;

import app.chat.ChatPanel;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class ActionMenuFollowListener implements PacketHandler {

	private final ActionMenu owner;

	ActionMenuFollowListener(ActionMenu menu) {
		this.owner = menu;
	}

	@Override
	public final void handlePacket(Packet packet) {
		// check data
		if (owner.targetId != 0) {
			ChatPanel.instance.setWhisperTarget(owner.targetId, owner.targetName);
		}
		packet.markSent();
	}
}
