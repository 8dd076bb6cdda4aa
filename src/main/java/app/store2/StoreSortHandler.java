/*
 * Click listener for StoreWindow's sort button. It sends a Settings body with opacity 0x02 and
 * markPresent(1) under opcode 8215, then marks the source packet sent.
 */
package app.store2;

import app.model.Settings;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import com.game.app.GameEngine;

final class StoreSortHandler implements PacketHandler {

	final StoreWindow window;


	StoreSortHandler(StoreWindow window) {
		super();
		this.window = window;
	}

	@Override
	public final void handlePacket(Packet source) {
		// Ask the server to sort the storage
		Settings cell = new Settings();
		cell.setOpacity((byte) 0x02);
		cell.markPresent(1);
		NetMessage net = NetMessage.createOutgoing((short) 8215);
		net.writeBody(cell);
		GameEngine.getInstance().getScene().send(net);
		source.markSent();
	}
}
