/*
 * Click listener for replyButton. It first registers 13323 with 13324 in ActionManager, then sends
 * a 13323 request with no body; ConvoyReplyHandler handles the 13324 reply.
 */
package app.convoy;

import com.game.app.GameEngine;
import com.game.ui.ActionManager;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;

final class ConvoyTeamHandler implements PacketHandler {
	final ConvoySelectPanel outer;
	
	ConvoyTeamHandler(ConvoySelectPanel outer) {
		this.outer = outer;
	}
	
	@Override
	public final void handlePacket(Packet packet) {
		ActionManager.addAction((short)13323, (short)13324);
		
		NetMessage request = NetMessage.createOutgoing((short)13323);
		GameEngine.getInstance().getScene().send(request);
		
		packet.markSent();
	}
}
