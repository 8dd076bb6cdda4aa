/*
 * Runs as the callback of the screen's timer. While the screen is not busy, it sends opcode 8353
 * with the selected entry's code and the open tab's level bit. selectedInfo must already be set.
 */
package app.master;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import app.wire.Attribute;

import com.game.app.GameEngine;

final class SlotSelectListener implements PacketHandler {
	final MasterScreen screen;

	SlotSelectListener(MasterScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void handlePacket(Packet packet) {
		if (!screen.busy) {
			// the selected tab index maps to one level bit
			byte level = (byte) (1 << screen.tabBar.getSelectedIndex());
			// Tabs 0, 1 and 2 give levels 1, 2 and 4, the same bits that the 8347 and 8354 replies
			// test.
			NetMessage message = NetMessage.createOutgoing((short) 8353);
			Attribute attribute = new Attribute();
			attribute.setCode(screen.selectedInfo.getCode());
			attribute.setLevel(level);
			attribute.markCodeAndLevelPresent();
			message.writeBody(attribute);
			GameEngine.getInstance().getScene().send(message);
		}
	}
}
