/*
 * Reads the selected role when the confirm fires and sends a fresh CharacterStats instead of that
 * role, so only its type goes out.
 */
package app.role.forge;

import app.data.CharacterStats;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import com.game.app.GameEngine;

/**
 * Confirm button of the leave dialog: asks the server, with request 8250, to let the selected
 * partner leave. The body is the roster request's record carrying only the role's type; the new
 * roster arrives with the next player update.
 */
final class ForgeRequestHandler implements PacketHandler {
	final RoleScreen2 screen;

	ForgeRequestHandler(RoleScreen2 screen) {
		this.screen = screen;
	}

	@Override
	public final void handlePacket(Packet packet) {
		CharacterStats role = this.screen.getSelectedRole();
		// The dialog calls its listener with no packet, and there is nothing to send without a
		// role.
		if (role == null) {
			return;
		}
		NetMessage message = NetMessage.createOutgoing((short) 8250);
		CharacterStats data = new CharacterStats();
		data.setType(role.getType());
		// The flag is set on the fresh copy, leaving the selected role unchanged.
		data.addFlags(1);
		message.writeBody(data);
		GameEngine.getInstance().getScene().send(message);
	}
}
