/*
 * Handles a click on GrowPane's selectLabel button. It sends message 14606 to the current scene
 * with no body written, then records 14606 together with 14595 in ActionManager.
 */
package app.grow;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import com.game.app.GameEngine;
import com.game.ui.ActionManager;

final class HelpClickListener implements PacketHandler{

	final GrowPane owner;
	
	HelpClickListener(GrowPane owner){
		this.owner = owner;
	}
	
	/**
	 * packetId = 14606
	 */
	@Override
	public final void handlePacket(final Packet p){
		GameEngine.getInstance().getScene().send(NetMessage.createOutgoing((short) 14606));

		ActionManager.addAction((short) 14606, (short) 14595);
		return;
	}

}
