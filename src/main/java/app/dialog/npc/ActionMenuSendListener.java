/*
 * For a set target, sends network message 8260 through the current scene with the companion's
 * owner as the body. The click is marked handled whether or not anything was sent.
 */
package app.dialog.npc;

import com.game.app.GameEngine;

import app.data.OptionalFieldRecord;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;

final class ActionMenuSendListener implements PacketHandler {

	private final ActionMenu owner;

	ActionMenuSendListener(ActionMenu menu) {
		this.owner = menu;
	}

	@Override
	public final void handlePacket(Packet packet) {
		// check data
		if (owner.targetId != 0) {
			OptionalFieldRecord request = new OptionalFieldRecord();
			request.setTypeCode(owner.targetId);
			request.addPresenceFlags(1);
			NetMessage msg = NetMessage.createOutgoing((short) 8260);
			// data is assigned only in setData, so this line needs setData to have run on the
			// menu.
			msg.writeBody(owner.data.getOwner());
			GameEngine.getInstance().getScene().send(msg);
		}
		packet.markSent();
	}
}
