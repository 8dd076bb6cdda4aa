/*
 * Click listener that SkillItem.refresh puts on the left upgrade button while the skill is not
 * enabled; it sends that skill under opcode 13395 and marks the packet sent.
 */
package app.skill2;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import com.game.app.GameEngine;

final class LearnClickHandler implements PacketHandler {
	
	final SkillItem item;


	LearnClickHandler(SkillItem item) {
		super();
		this.item = item;
	}
	
	@Override
	public final void handlePacket(Packet pack) {
		NetMessage msg = NetMessage.createOutgoing((short) 13395);
		// These calls change the flags of the Item held by SkillRegistry itself, because rows
		// share the registry's objects. Only the size flag is set when writeBody runs.
		this.item.skill.clearFlags();
		this.item.skill.setSizePresent();
		msg.writeBody(this.item.skill);
		GameEngine.getInstance().getScene().send(msg);
		pack.markSent();
	}
	
}
