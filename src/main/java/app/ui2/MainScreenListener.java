/*
 * Focus listener for a MainScreen: on each call it stores the focused child's index in
 * currentIndex, forwards the packet to currentPage when one is set, and marks a non-null packet as
 * handled.
 */
package app.ui2;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class MainScreenListener implements PacketHandler {

	final MainScreen screen;

	MainScreenListener(MainScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void handlePacket(Packet packet) {
		screen.currentIndex = screen.indexOfComponent(screen.getFocused());
		if (screen.currentPage != null) {
			screen.currentPage.handlePacket(packet);
		}
		if (packet != null) {
			packet.markSent();
		}
	}

}
