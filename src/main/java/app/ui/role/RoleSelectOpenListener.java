/*
 * Click handler for refreshNowButton on RoleSelectPage. It resets ActionManager's pending state
 * and sends an empty message 8331, without registering an action pair the way
 * RoleSelectSendListener does.
 */
package app.ui.role;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import com.game.app.GameEngine;
import com.game.ui.ActionManager;

final class RoleSelectOpenListener implements PacketHandler {
	final RoleSelectPage owner;

	RoleSelectOpenListener(final RoleSelectPage owner) {
		this.owner = owner;
	}

	@Override
	public final void handlePacket(final Packet packet) {
		ActionManager.resetPending();
		final NetMessage msg = NetMessage.createOutgoing((short) 8331);
		GameEngine.getInstance().getScene().send(msg);
		packet.markSent();
	}
}
