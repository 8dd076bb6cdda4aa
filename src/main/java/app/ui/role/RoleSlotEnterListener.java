/*
 * Sends the record held by a RoleSlotPanel as message 8337 when the slot's button is clicked. The
 * 8338 reply is handled by RoleSelectEventHandler.
 */
package app.ui.role;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import com.game.app.GameEngine;
import com.game.ui.ActionManager;

final class RoleSlotEnterListener implements PacketHandler {
	final RoleSlotPanel slot;
	final RoleSelectPage owner;

	RoleSlotEnterListener(final RoleSlotPanel slot, final RoleSelectPage owner) {
		this.slot = slot;
		this.owner = owner;
	}

	@Override
	public final void handlePacket(final Packet packet) {
		// An empty slot sends nothing, but the click is still marked as handled.
		if (this.slot.role != null) {
			ActionManager.addAction((short) 8337, (short) 8338);
			final NetMessage message = NetMessage.createOutgoing((short) 8337);
			// clearMask and markSerial change the record before writeBody serializes it.
			this.slot.role.clearMask();
			this.slot.role.markSerial();
			message.writeBody(this.slot.role);
			GameEngine.getInstance().getScene().send(message);
		}
		packet.markSent();
	}
}
