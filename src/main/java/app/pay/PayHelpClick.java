/*
 * Help button handler for PayPanel; like PayCloseClick, it clears RewardPanel's first-page text
 * and marks the packet.
 */
package app.pay;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class PayHelpClick implements PacketHandler {
	final PayPanel panel;

	PayHelpClick(PayPanel panel) {
		this.panel = panel;
	}
	@Override
	public final void handlePacket(Packet packet) {
		RewardPanel.instance.clearFirstPageText();
		packet.markSent();
	}
}
