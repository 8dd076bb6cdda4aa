/*
 * Sends an empty opcode 8307 request, registering the action pair 8307 and 8308 first. It does so
 * only while the exit button is enabled and a loaded camp state is unlocked.
 */
package app.talvatro;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;

import com.game.app.GameEngine;
import com.game.ui.ActionManager;

final class TalvatroRequestSender implements PacketHandler {
	final TalvatroScreen screen;

	TalvatroRequestSender(TalvatroScreen screen) {
		this.screen = screen;
	}

   @Override
   public final void handlePacket(Packet packet) {
	   if (screen.exitButton.isEnabled() && screen.campState != null && !screen.campState.isLocked()) {
		   ActionManager.addAction((short) 8307, (short) 8308);
		   NetMessage message = NetMessage.createOutgoing((short) 8307);
		   GameEngine.getInstance().getScene().send(message);
		   // Disabling blocks repeat sends until an 8308 update carrying locked false re-enables
		   // the button.
		   screen.exitButton.setEnabled(false);
	   }
	   packet.markSent();
   }
}
