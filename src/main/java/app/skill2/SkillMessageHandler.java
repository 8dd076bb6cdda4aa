/*
 * Dispatches the two skill responses bound in SkillPanel. 13393 replaces SkillRegistry's list,
 * marks it initialized and redraws the panel. 13394 passes the change list to
 * SkillRegistry.applyChanges.
 */
package app.skill2;

import app.items.ItemHolderList;
import app.items.ItemList;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.error.ResponsePacket;
import app.net.transport.NetMessage;

final class SkillMessageHandler implements PacketHandler {
	
	final SkillPanel panel;


	SkillMessageHandler(SkillPanel panel) {
		super();
		this.panel = panel;
	}
	
	@Override
	public final void handlePacket(Packet pack) {
		NetMessage msg = ((ResponsePacket) pack).message;
		
		switch (msg.getOpcode()) {
		case 13393: // Option: 13393 - Pull All Skills
			ItemList list = new ItemList();
			msg.parseBody(list);
			
			SkillRegistry.instance.loadAll(list);
			// initialized must be set before onFrame runs. Otherwise onFrame sends the pull
			// request again instead of filling the tabs.
			SkillRegistry.instance.initialized = true;
			
			this.panel.onFrame();
			break;
			
		case 13394: // Option: 13394 - Changed Skills
			ItemHolderList modified = new ItemHolderList();
			msg.parseBody(modified);
			
			SkillRegistry.instance.applyChanges(modified);
			break;
			
		default:
			break;
		}
		// Reached for every opcode, including ones the switch ignores.
		pack.markSent();
	}
	
}
