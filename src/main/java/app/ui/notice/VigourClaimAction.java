package app.ui.notice;

import app.data.ShortValue;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import com.game.app.GameEngine;

final class VigourClaimAction implements PacketHandler {

	// field
	final VigourBuyPanel owner;

	// constructor
	VigourClaimAction(VigourBuyPanel owner) {
		this.owner = owner;
	}

	// method
	@Override
	public final void handlePacket(Packet packet) {
		// Sends only when the button is in primary mode, so repeated taps are ignored.
		if (owner.buyButton.isPrimaryMode()) {
			// 请求购买
			NetMessage message = NetMessage
					.createOutgoing((short) 8230);
			ShortValue command = new ShortValue();
			command.setValue((short) 19);
			command.enableValue();
			message.writeBody(command);

			// Button is turned off until the next frame re-enables it.
			owner.buyButton.setPrimaryMode(false);
			GameEngine.getInstance().getScene().send(message);
		}
		packet.markSent();
	}
}
