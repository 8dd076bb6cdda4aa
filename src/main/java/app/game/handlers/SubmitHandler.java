/*
 * Sends the held block as request 0x2065 and registers the 0x2065/0x6002 pair with ActionManager
 * before sending. It also resets BattleRewardPanel.rewardShown after the send.
 */
package app.game.handlers;

import com.game.app.GameEngine;
import com.game.ui.ActionManager;

import app.layout.LayoutBlock;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import app.skill.ui.BattleRewardPanel;

public final class SubmitHandler implements PacketHandler {
	private LayoutBlock payload;

	public SubmitHandler(LayoutBlock block) {
		this.payload = block;
	}

	@Override
    public final void handlePacket(Packet packet) {
		// With a null block or an index of zero or below, nothing is sent, but the packet is still
		// marked sent.
		if (this.payload != null && this.payload.getIndex() > 0) {
			ActionManager.addAction((short) 0x2065, (short) 0x6002);
			NetMessage message = NetMessage.createOutgoing((short) 0x2065);
			this.payload.clearFlags();
			this.payload.enableIndex();
			message.writeBody(this.payload);
			GameEngine.getInstance().getScene().send(message);
			BattleRewardPanel.rewardShown = false;
		}
		packet.markSent();        
    }
}
