/*
 * Click handler for a card's button. If the card holds a role, it registers 8337 with its expected
 * reply 8338 in ActionManager and then sends 8337 with the role as the body.
 */
package app.ui.role;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import com.game.app.GameEngine;
import com.game.ui.ActionManager;

/**
 * A card's button: takes its role as the tip's enter button does, with 8337 and reply 8338.
 */
final class RoleCardSelectListener implements PacketHandler {
	final RoleSummaryPanel card;
	final RoleSelectPage owner;

	RoleCardSelectListener(final RoleSummaryPanel card, final RoleSelectPage owner) {
		this.card = card;
		this.owner = owner;
	}

	@Override
	public final void handlePacket(final Packet packet) {
		if (this.card.role != null) {
			ActionManager.addAction((short) 8337, (short) 8338);
			final NetMessage message = NetMessage.createOutgoing((short) 8337);
			// clearMask runs before markSerial on the shared role object, so marks from earlier
			// use don't carry into this body.
			this.card.role.clearMask();
			this.card.role.markSerial();
			message.writeBody(this.card.role);
			GameEngine.getInstance().getScene().send(message);
		}
		// Called on both paths, with or without a role.
		packet.markSent();
	}
}
