/*
 * Handles reward response 8299: parses the body into a new TextRecord, stores it as the panel's
 * rewardData, and calls onFrame directly to rebuild the rows from it.
 */
package app.reward.cardid;

import app.layout.TextRecord;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.error.ResponsePacket;
import app.net.transport.NetMessage;

final class RewardDataListener implements PacketHandler {

	private final RewardPanel panel;

	RewardDataListener(RewardPanel rewardPanel) {
		this.panel = rewardPanel;
	}

	@Override
	public final void handlePacket(Packet packet) {
		NetMessage response = ((ResponsePacket) packet).message;
		TextRecord data = new TextRecord();
		response.parseBody(data);
		panel.rewardData = data;
		panel.onFrame();
	}
}
