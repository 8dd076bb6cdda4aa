/*
 * Runs as the confirm bar's selection listener and sends an empty message whose opcode depends on
 * the checks. With no index checked (a null or empty array) it sends 8366, and with any index
 * checked it sends 8360.
 */
package app.master;

import com.game.app.GameEngine;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;

final class TeamJoinListener implements PacketHandler {
	final MasterScreen screen;

	TeamJoinListener(MasterScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void handlePacket(Packet packet) {
		byte[] indexes = screen.confirmBar.getSelectedIndexes();
		if (indexes == null || indexes.length <= 0) {
			NetMessage message = NetMessage.createOutgoing((short) 8366);
			GameEngine.getInstance().getScene().send(message);
		} else {
			NetMessage message = NetMessage.createOutgoing((short) 8360);
			GameEngine.getInstance().getScene().send(message);
		}
	}
}
