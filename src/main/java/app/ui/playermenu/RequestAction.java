/*
 * Menu entry 2 of PlayerMenu: sends the target in an outgoing message and closes the menu.
 */
package app.ui.playermenu;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import com.game.app.GameEngine;

final class RequestAction implements PacketHandler {

	// field
	final PlayerMenu owner;

	// constructor
	RequestAction(PlayerMenu owner) {
		this.owner = owner;
	}

	// method
	@Override
	public final void handlePacket(Packet packet) {
		NetMessage message = NetMessage.createOutgoing((short) 8261);

		// The target's flags are reset and its number is enabled before it is written as the body;
		// the change stays on the shared target afterwards.
		owner.target.clearFlags();
		owner.target.enableNumber();
		message.writeBody(owner.target);

		// The message is sent through the engine's current scene, then the menu is detached.
		GameEngine.getInstance().getScene().send(message);
		owner.detach3();
		packet.markSent();
	}
}
