/*
 * Click listener that SkillItem.refresh puts on the right upgrade button when switch 99 is on. It
 * sends the skill under opcode 13396 in the same way LearnClickHandler sends 13395.
 */
package app.skill2;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import com.game.app.GameEngine;

final class UpgradeClickHandler implements PacketHandler {

	final SkillItem item;


	UpgradeClickHandler(SkillItem container) {
		super();
		this.item = container;
	}
	
	@Override
	public final void handlePacket(Packet pack) {
		NetMessage m = NetMessage.createOutgoing((short) 13396);
		this.item.skill.clearFlags();
		this.item.skill.setSizePresent();
		m.writeBody(this.item.skill);
		GameEngine.getInstance().getScene().send(m);
		pack.markSent();
	}
}
