/*
 * Opens the SDK payment view for the selected server and the current player, then marks the
 * triggering packet as sent when one is given.
 */
package app.payment;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.player.PlayerState;
import app.login.LoginManager;
import screen.HomeScreen;

/**
 * 购买
 */
final class PaymentCallback implements PacketHandler {

	final PaymentHolder owner;
	
	PaymentCallback(PaymentHolder owner) {
		this.owner = owner;
	}

	@Override
	public final void handlePacket(Packet packet) {
		// LoginManager's sdk must be set, and the player must have at least one entry, because the
		// first entry's label is passed.
		LoginManager.getInstance()
			.sdk
			.showPaymentView("" + HomeScreen
					.getInstance().getSelectedServerId(), "serverName", "" + PlayerState.INSTANCE.getPlayer()
				.getTypeCode(), PlayerState.INSTANCE.getPlayer()
				.getEntries()[0].getLabel(), "");
		if(packet != null){
			packet.markSent();
		}
	}
}
