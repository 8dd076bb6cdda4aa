/*
 * Bound by PayPanel to ClassRefZero id 4105; it reruns refresh on that panel and marks the packet.
 */
package app.pay;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class PayRefreshClick implements PacketHandler {
	final PayPanel panel;

	PayRefreshClick(PayPanel panel) {
		this.panel = panel;
	}
	@Override
	public final void handlePacket(Packet packet) {
		panel.refresh();
		packet.markSent();
	}
}
