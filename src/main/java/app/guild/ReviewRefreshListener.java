/*
 * Handles clicks on the review panel's hint. It sends a CharacterStats body with type -1 and flag
 * 1 as message 12553, then empties the table at once. Rows come back only when setApplicants is
 * called again.
 */
package app.guild;

import app.net.packet.Packet;
import app.net.listener.PacketHandler;
import app.net.transport.NetMessage;
import app.data.CharacterStats;
import com.game.app.GameEngine;

final class ReviewRefreshListener implements PacketHandler {
	final GuildReviewPanel owner;

	ReviewRefreshListener(GuildReviewPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void handlePacket(Packet packet) {
		NetMessage msg = NetMessage.createOutgoing((short)12553);
		CharacterStats stats = new CharacterStats();
		stats.setType(-1);
		stats.addFlags(1);
		msg.writeBody(stats);
		GameEngine.getInstance().getScene().send(msg);
		this.owner.clearApplicants();
		packet.markSent();
	}
}
