/*
 * Sends an opcode 8313 request after registering the action pair 8313 and 8308, then points the
 * footer at the mode switch.
 */
package app.talvatro;

import app.bundle.PlayerState;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;

import com.game.app.GameEngine;
import com.game.ui.ActionManager;

final class TalvatroInfoRequest implements PacketHandler {
	final TalvatroScreen screen;

	TalvatroInfoRequest(TalvatroScreen screen) {
		this.screen = screen;
	}

   @Override
   public final void handlePacket(Packet packet) {
	   ActionManager.addAction((short) 8313, (short) 8308);
	   byte[] slot = screen.modeSwitch.getSelectedIndexes();
	   NetMessage message = NetMessage.createOutgoing((short) 8313);
	   PlayerState payload = new PlayerState();
	   // True for any non-null index array and false for null; the packet handler reacts to a
	   // visible field in an 8308 update.
	   payload.setVisible(slot != null);
	   payload.addFlags(64);
	   message.writeBody(payload);
	   GameEngine.getInstance().getScene().send(message);
	   screen.footer.setBounds(screen.modeSwitch.getContentBounds());
   }
}
