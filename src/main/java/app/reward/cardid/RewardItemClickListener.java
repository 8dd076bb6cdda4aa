/*
 * Sends message 0x206C with a TextRecord whose mode is the row's index, flagged present, so the
 * request names the row that was pressed.
 */
package app.reward.cardid;

import com.game.app.GameEngine;

import app.layout.TextRecord;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;

final class RewardItemClickListener implements PacketHandler {

	private final RewardItem item;

	RewardItemClickListener(RewardItem rewardItem) {
		this.item = rewardItem;
	}

	@Override
	public final void handlePacket(Packet packet) {
		TextRecord req = new TextRecord();
		req.setMode(item.index);
		req.setModePresent();
		NetMessage msg = NetMessage.createOutgoing((short) 0x206C);
		msg.writeBody(req);
		GameEngine.getInstance().getScene().send(msg);
	}
}
