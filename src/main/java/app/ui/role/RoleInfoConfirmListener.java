/*
 * Sends the role shown in RoleInfoPanel as outgoing message 8278 when its confirm button is
 * clicked, then calls detach3 on the tooltip manager.
 */
package app.ui.role;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import app.ui.tooltip.TooltipManager;
import com.game.app.GameEngine;
import com.game.ui.ActionManager;

final class RoleInfoConfirmListener implements PacketHandler {
	final RoleInfoPanel owner;

	RoleInfoConfirmListener(final RoleInfoPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void handlePacket(final Packet packet) {
		// With no role shown, nothing is sent, but the click is still marked as handled below.
		if (this.owner.role != null) {
			ActionManager.addAction((short) 8278, (short) 8279);
			final NetMessage message = NetMessage.createOutgoing((short) 8278);
			this.owner.role.clearMask();
			this.owner.role.markSerial();
			message.writeBody(this.owner.role);
			GameEngine.getInstance().getScene().send(message);
			TooltipManager.getInstance().detach3();
		}
		packet.markSent();
	}
}
