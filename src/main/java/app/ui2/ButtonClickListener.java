/*
 * Handles a click on one dialog button by storing the button's index in the button bar as
 * clickedIndex, closing the dialog, and marking the packet handled.
 */
package app.ui2;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class ButtonClickListener implements PacketHandler {

	final ConfirmDialog dialog;
	final TextLabel button;

	ButtonClickListener(ConfirmDialog dialog, TextLabel button) {
		this.dialog = dialog;
		this.button = button;
	}

	@Override
	public final void handlePacket(Packet packet) {
		dialog.clickedIndex = (byte) dialog.buttonBar.indexOfComponent(button);
		dialog.detach3();
		packet.markSent();
	}

}
