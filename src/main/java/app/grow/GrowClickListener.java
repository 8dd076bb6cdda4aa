package app.grow;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import com.game.app.GameEngine;
import com.game.ui.ActionManager;

/**
 * Handles a click on GrowPane's rateLabel button. It sends message 14598 to the current scene with
 * no body written, then records 14598 together with 14595 in ActionManager.
 */
final class GrowClickListener implements PacketHandler{

	final GrowPane owner;
	
	GrowClickListener(GrowPane owner){
		this.owner = owner;
	}
	
	/**
	 * packetId = 14598
	 */
	@Override
	public final void handlePacket(final Packet p){
		GameEngine.getInstance().getScene().send(NetMessage.createOutgoing((short) 14598));

		ActionManager.addAction((short) 14598, (short) 14595);
		return;
	}

}
