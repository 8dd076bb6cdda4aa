/*
 * Click handler that detaches the shared TalvatroScreen instance through detach3, then marks the
 * triggering packet as sent.
 */
package app.talvatro;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class TalvatroExitListener implements PacketHandler {
	final TalvatroScreen screen;

	TalvatroExitListener(final TalvatroScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void handlePacket(Packet packet) {
		TalvatroScreen.instance.detach3();
		packet.markSent();
	}
}
