/*
 * Consumes its bound event and does nothing except mark the packet sent.
 */
package app.master;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class EmptyListener implements PacketHandler {
	final MasterScreen screen;

	EmptyListener(MasterScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void handlePacket(Packet packet) {
		packet.markSent();
	}
}
