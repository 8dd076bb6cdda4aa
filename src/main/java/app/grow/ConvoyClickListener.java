/*
 * Handles a click on GrowPane's growLabel button. It sends message 14604 to the current scene with
 * no body written, then records 14604 together with 14595 in ActionManager.
 */
package app.grow;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import com.game.app.GameEngine;
import com.game.ui.ActionManager;

final class ConvoyClickListener implements PacketHandler{

	final GrowPane owner;
	
	ConvoyClickListener(GrowPane owner){
		this.owner = owner;
	}
	
	/**
	 * packetId = 14604
	 */
	@Override
	public final void handlePacket(final Packet p){
		GameEngine.getInstance().getScene().send(NetMessage.createOutgoing((short) 14604));

		ActionManager.addAction((short) 14604, (short) 14595);
		return;
	}

}
