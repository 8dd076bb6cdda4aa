/*
 * Handles a click on GrowPane's upgradeLabel button. It sends message 14608 to the current scene
 * with no body written, then records 14608 together with 14595 in ActionManager.
 */
package app.grow;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import com.game.app.GameEngine;
import com.game.ui.ActionManager;

final class CloseClickListener implements PacketHandler{

	final GrowPane owner;
	
	CloseClickListener(GrowPane owner){
		this.owner = owner;
	}
	
	/**
	 * packetId = 14608
	 */
	@Override
	public final void handlePacket(final Packet p){
		GameEngine.getInstance().getScene().send(NetMessage.createOutgoing((short) 14608));

		ActionManager.addAction((short) 14608, (short) 14595);
		return;
	}

}
