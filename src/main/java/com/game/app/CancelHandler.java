/*
 * Ignores the packet it is given and exits the game engine.
 */
package com.game.app;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class CancelHandler implements PacketHandler {
	@Override
	public final void handlePacket(Packet packet) {
		GameEngine.getInstance().exit();
	}
}
