/*
 * Handles the auto-compose button. Without a selectedSlot, it finds the player's item that shares
 * selectedItem's slot index and uses it through ItemUseAction. With a selectedSlot, it sends
 * message 8343 carrying that item. Either way the packet is then marked sent.
 */
package app.store2;

import app.model.Envelope;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import app.player.PlayerState;
import com.game.app.GameEngine;
import com.game.ui.ActionManager;

/// 自动向上合成
final class ComposeAutoAction implements PacketHandler {

	final ComposePanel panel;
	
	ComposeAutoAction(ComposePanel panel) {
		this.panel = panel;
	}

	@Override
	public final void handlePacket(Packet out) {
		if (this.panel.selectedSlot == null) {
			Envelope[] items = PlayerState.INSTANCE.getPlayer().getItems();
			for (int i = 0; i < items.length; i++) {
				if (items[i].getSlotIndex() == this.panel.selectedItem.getSlotIndex()) {
					// Passes null as the packet, and ItemUseAction checks for null before marking
					// it sent. The loop stops at the first matching slot, so only that one is
					// used.
					new ItemUseAction(items[i]).handlePacket(null);
					break;
				}
			}
		} else {
            ActionManager.resetPending();
			// 使用当前 道具上方的 合成道具
			NetMessage message = NetMessage.createOutgoing((short) 8343);
			this.panel.selectedSlot.reset();
			this.panel.selectedSlot.markPresent(1);
			message.writeBody(this.panel.selectedSlot);
			GameEngine.getInstance().getScene().send(message);
		}
		out.markSent();
	}
}
