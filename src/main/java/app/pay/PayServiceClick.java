/*
 * Service button handler that PayPanel.refresh attaches only for an equipped VIP status; it sends
 * request 13074 with no body written and marks the packet.
 */
package app.pay;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import com.game.app.GameEngine;

final class PayServiceClick implements PacketHandler {
	final PayPanel panel;

	PayServiceClick(PayPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public final void handlePacket(Packet packet) {
		NetMessage msg=NetMessage.createOutgoing((short)13074);
		GameEngine.getInstance().getScene().send(msg);
		packet.markSent();
	}
}
