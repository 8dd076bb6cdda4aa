/*
 * Confirm handler for the exchange dialog that MeridianExchangeClick opens; it only sends a
 * request to the server.
 */
package app.meridian;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import com.game.app.GameEngine;

final class ExchangeConfirmClick implements PacketHandler {
	final MeridianExchangeClick click;

	ExchangeConfirmClick(MeridianExchangeClick click) {
		this.click = click;
	}
	@Override
	public final void handlePacket(Packet packet) {
		// Sends a message with id 13574 and no body written, through the current scene.
		GameEngine.getInstance().getScene().send(NetMessage.createOutgoing((short)13574));
	}
}
