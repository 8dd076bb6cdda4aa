/*
 * Confirm handler created by ItemBuyClick; when confirmed, it sends the request 13572 with no body
 * through the current scene.
 */
package app.meridian;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import com.game.app.GameEngine;

final class ItemBuyConfirmClick implements PacketHandler {

	final ItemBuyClick buyClick;

	ItemBuyConfirmClick(ItemBuyClick click) {
		this.buyClick = click;
	}
	@Override
	public final void handlePacket(Packet packet) {
		GameEngine.getInstance().getScene().send(NetMessage.createOutgoing((short)13572));
	}
}
