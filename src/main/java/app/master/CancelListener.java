/*
 * Handles its event by registering opcode 8359 with ActionManager together with code 24578,
 * sending an empty 8359 message to the current scene, and marking the packet sent.
 */
package app.master;

import com.game.app.GameEngine;
import com.game.ui.ActionManager;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;

final class CancelListener implements PacketHandler {
	final MasterScreen screen;

	CancelListener(MasterScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void handlePacket(Packet packet) {
		ActionManager.addAction((short) 8359, (short) 24578);
		NetMessage message = NetMessage.createOutgoing((short) 8359);
		GameEngine.getInstance().getScene().send(message);
		packet.markSent();
	}
}
