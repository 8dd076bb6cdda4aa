package app.actor;

import app.map.Viewport;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;

/**
 * Applies a move result by putting the board at the selected slot, recentering the viewport and
 * setting the partner back to idle.
 */
final class MoveResultHandler implements PacketHandler {
	final GameScreen owner;
		
	MoveResultHandler(GameScreen screen) {
		this.owner = screen;
	}

	@Override
	public final void handlePacket(Packet packet) {
		owner.board.setX(owner.savedHomeX);
		owner.board.homeX = owner.savedHomeX;
		Viewport.INSTANCE.clampCenterOn(owner.board.homeX, owner.board.homeY);
		owner.board.partner.setState((byte)0);
		packet.markSent();
	}
}
