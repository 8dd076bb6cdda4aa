/*
 * If roomState is held, pairs opcode 8357 with 8358 in ActionManager and sends 8357 carrying the
 * roomState serial. In every case it marks the packet sent.
 */
package app.master;

import com.game.ui.ActionManager;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class RetryListener implements PacketHandler {
	final MasterScreen screen;

	RetryListener(MasterScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void handlePacket(Packet packet) {
		if (screen.roomState != null) {
			ActionManager.addAction((short) 8357, (short) 8358);
			MasterScreen.sendStartBattle(screen.roomState.getSerial());
		}
		
		packet.markSent();
	}
}
