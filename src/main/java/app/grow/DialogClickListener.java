/*
 * Reacts to a tab selection in GrowDialog's TabView. While the dialog is attached and its data is
 * loaded, it sends message 14612 carrying the type of the selected tab's descriptor.
 */
package app.grow;

import app.meta.Descriptor;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.reply.AckPacket;
import app.net.transport.NetMessage;
import com.game.app.GameEngine;
import com.game.ui.ActionManager;

final class DialogClickListener implements PacketHandler{

	final GrowDialog owner;
	
	DialogClickListener(GrowDialog owner){
		this.owner = owner;
	}
	
	/**
	 * packetId = 14612
	 */
	@Override
	public final void handlePacket(final Packet p){
		AckPacket ack = (AckPacket) p;
		// A previous index of -1 (the first selection) is ignored and the packet is not marked sent.
		if (ack.getPreviousIndex() != -1) {
			// visibleFlag is true only between GrowDialog.onAttached and onDetached, so selections
			// made at other times are dropped.
			if(this.owner.visibleFlag) {
				int index = ack.getSelectedIndex();
				if (this.owner.isAttached() && this.owner.cropData != null && this.owner.dataLoaded) {
					// Tab i pairs with descriptor i because GrowDialog.refresh builds one tab per
					// descriptor in the same order.
					Descriptor info = this.owner.cropData.getDescriptors()[index];
					byte level = info.getType();
					NetMessage msg = NetMessage.createOutgoing((short) 14612);
					Descriptor data = new Descriptor();
					data.setType(level);
					// The outgoing descriptor holds only the selected type plus flag 1.
					// FriendClickListener builds its descriptor the same way but uses the weight
					// field and flag 64.
					data.addFlags(1);
					msg.writeBody(data);
					GameEngine.getInstance().getScene().send(msg);
					ActionManager.addAction((short) 14612, (short) 14595);
				}
				// Runs whenever the dialog is visible, even when the attach or data check above
				// failed and nothing was sent.
				p.markSent();
			}
		}
		return;
	}

}
