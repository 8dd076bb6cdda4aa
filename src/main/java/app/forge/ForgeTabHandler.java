/*
 * Tab-switch listener of ForgeWindow: refreshes the newly selected body, the ForgePage's materials
 * for tab 0 or the ForgePanel for tab 1, and accepts a null packet.
 */
package app.forge;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class ForgeTabHandler implements PacketHandler {
	final ForgeWindow window;

	ForgeTabHandler(ForgeWindow window) {
		super();
		this.window = window;
	}

	@Override
	public final void handlePacket(Packet packet) {
		switch (this.window.tabs.getSelectedIndex()) {
		case 0: {
			((ForgePage) this.window.tabs.getBody(0)).refreshMaterials();
			break;
		}
		case 1: {
			((ForgePanel) this.window.tabs.getBody(1)).refresh();
			break;
		}
		}
		if (packet != null) {
			packet.markSent();
		}
	}
}
