package app.actor;

import app.data.CharacterStats;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.error.ResponsePacket;
import app.net.transport.NetMessage;

/**
 * Sends the player's current position as opcode 12295, but only during sessions of kind 0 or 3
 * while the player is moving. Unlike the other handlers, it never marks the incoming packet as
 * sent.
 */
final class PlaceHandler implements PacketHandler {
	final GameScreen owner;

	PlaceHandler(GameScreen screen) {
		this.owner = screen;
	}

	@Override
	public final void handlePacket(Packet packet) {
		if (GameScreen.sessionData != null && (GameScreen.sessionData.getKind() == 0 || GameScreen.sessionData.getKind() == 3) && owner.player.isMoving()) {
			NetMessage message = NetMessage.createOutgoing((short)12295);

			CharacterStats stats = new CharacterStats();

			// The coordinates are narrowed to short, so values outside the range -32768 to 32767
			// wrap.
			stats.setAtk((short)owner.player.getX());
			stats.setDef((short)owner.player.getY());
			stats.addFlags(3073);
			message.writeBody(stats);
			ResponsePacket response = new ResponsePacket(message);

			GameScreen.getInstance().packetDispatcher.handlePacket(response);
		}
	}
}
