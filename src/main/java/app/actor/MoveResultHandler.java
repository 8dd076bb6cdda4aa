package app.actor;

import app.map.Viewport;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;

/**
 * Applies a move result by putting the player back at its saved home x, recentering the viewport
 * and setting the partner back to idle.
 */
final class MoveResultHandler implements PacketHandler {
	final GameScreen owner;
		
	MoveResultHandler(GameScreen screen) {
		this.owner = screen;
	}

	@Override
	public final void handlePacket(Packet packet) {
		owner.player.setX(owner.savedHomeX);
		owner.player.homeX = owner.savedHomeX;
		Viewport.INSTANCE.clampCenterOn(owner.player.homeX, owner.player.homeY);
		owner.player.partner.setState((byte)0);
		packet.markSent();
	}
}
