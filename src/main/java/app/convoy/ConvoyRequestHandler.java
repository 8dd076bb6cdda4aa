package app.convoy;

import com.game.app.GameEngine;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import app.store.Record;

/**
 * Keeps the select panel attached, then sends 13325 with the selected convoy type and flag 1.
 */
final class ConvoyRequestHandler implements PacketHandler {
	final ConvoySelectPanel outer;
	
	ConvoyRequestHandler(ConvoySelectPanel outer) {
		this.outer = outer;
	}
	
	@Override
	public final void handlePacket(Packet packet) {
		this.outer.attach();
		
		NetMessage request = NetMessage.createOutgoing((short)13325);
		Record player = new Record();
		// The code carries the selected convoy type index.
		player.setCode(this.outer.selectedIndex);//选择的护送车队类型
		player.addFlags(1);
		request.writeBody(player);
		
		GameEngine.getInstance().getScene().send(request);
		
		packet.markSent();
	}
}
