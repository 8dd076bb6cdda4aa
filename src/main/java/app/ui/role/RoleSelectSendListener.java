/*
 * Handles clicks on the page's status label. It registers the 8331/8332 pair with ActionManager
 * and sends an empty message 8331.
 */
package app.ui.role;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import com.game.app.GameEngine;
import com.game.ui.ActionManager;

final class RoleSelectSendListener implements PacketHandler {
	final RoleSelectPage owner;

	RoleSelectSendListener(final RoleSelectPage owner) {
		this.owner = owner;
	}

	@Override
	public final void handlePacket(final Packet packet) {
		ActionManager.addAction((short) 8331, (short) 8332);
		final NetMessage msg = NetMessage.createOutgoing((short) 8331);
		GameEngine.getInstance().getScene().send(msg);
	}
}
