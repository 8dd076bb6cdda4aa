/*
 * The start handler, wired to the second panel button once every material is present.
 */
package app.store2;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import com.game.app.GameEngine;
import com.game.ui.ActionManager;

/// 合成 面板
final class ComposeStartAction implements PacketHandler {

	final ComposePanel panel;
	
	ComposeStartAction(ComposePanel panel) {
		this.panel = panel;
	}

	@Override
	public final void handlePacket(Packet out) {
		if (this.panel.selectedSlot == null)
			new ItemUseAction(this.panel.selectedItem);
		else {
            // With a target item set, it resets that item before writing it into message 8343.
            // ComposePanel binds ComposeWarnAction to the same number.
            ActionManager.resetPending();
			NetMessage message = NetMessage.createOutgoing((short) 8343);
			this.panel.selectedSlot.reset();
			this.panel.selectedSlot.markPresent(1);
			message.writeBody(this.panel.selectedSlot);
			GameEngine.getInstance().getScene().send(message);
		}
		out.markSent();
	}
}
