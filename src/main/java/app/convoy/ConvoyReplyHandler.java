/*
 * Handles the server replies that ConvoySelectPanel binds. Opcode 13320 carries the newly selected
 * convoy type; the handler moves the red highlight and rewrites two labels. Opcode 13324 carries a
 * helper list. It either fills and opens ConvoyHelperPanel or, when the item array is null, shows
 * a toast.
 */
package app.convoy;

import app.ui.overlay.RoundRectBox;
import com.game.app.GameEngine;
import com.valnorex.cmge.R;
import ui.layout2.Element2;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.error.ResponsePacket;
import app.net.transport.NetMessage;
import app.data.ItemList;
import app.store.Record;

final class ConvoyReplyHandler implements PacketHandler {
	final ConvoySelectPanel outer;
	
	ConvoyReplyHandler(ConvoySelectPanel outer) {
		this.outer = outer;
	}
	
	@Override
	public final void handlePacket(Packet packet) {
		NetMessage reply = ((ResponsePacket)packet).message;
		
		switch(reply.getOpcode()) {
		case 13320: {
			Record dest = new Record();
			reply.parseBody(dest);
			// The old highlight must be cleared before selectedIndex changes, or it can't be found
			// again. When the old index is 4 the highlight is on slotButton instead.
			if(this.outer.selectedIndex == 4) {
				this.outer.slotButton.setBackground((Element2)null);
				this.outer.startButton.setEnabled(true);
			}
			else this.outer.slots[this.outer.selectedIndex].setBackground((Element2)null);
			// The reply's code must lie in 0..4, since it indexes colors and sizeNames and, below
			// 4, slots.
			this.outer.selectedIndex = dest.getCode();
			this.outer.convoyInfo.setRichText("@{#ff987744}" + GameEngine.getInstance().getResourceString(R.string.wxol_convoy_select_23_text) + "@{#" + ConvoySelectPanel.colors[this.outer.selectedIndex] + "}[" + ConvoySelectPanel.sizeNames[this.outer.selectedIndex]+"]");
			this.outer.teamLabel.setRichText("@{#ff987744}" + GameEngine.getInstance().getResourceString(R.string.wxol_convoy_select_15_text) + "@{#" + ConvoySelectPanel.colors[this.outer.selectedIndex] + "}[" + ConvoySelectPanel.sizeNames[this.outer.selectedIndex]+"]");
			
			// Type 4 has no slot of its own, so it highlights slotButton, disables startButton and
			// takes callButton out of primary mode. Only ConvoySelectPanel.refresh sets primary
			// mode back on.
			if(this.outer.selectedIndex == 4) {
				this.outer.callButton.setPrimaryMode(false);
				this.outer.slotButton.setBackground(new RoundRectBox(0, 0xffff0000));
				if(this.outer.startButton.isEnabled()) this.outer.startButton.setEnabled(false);
			}
			else this.outer.slots[this.outer.selectedIndex].setBackground(new RoundRectBox(0, 0xffff0000));
			
			packet.markSent();
			} break;
		// Only the 13320 branch calls markSent; this branch leaves the packet unmarked.
		case 13324: {
			ItemList items = new ItemList();
			reply.parseBody(items);
			
			if(items.getItems() == null) {
				GameEngine.showToast(GameEngine.getInstance().getResourceString(R.string.wxol_convoy_select_24_text));
			}
			else {
				ConvoyHelperPanel.instance.updateHelpers(items);
				ConvoyHelperPanel.instance.attach();
			}
			
			} break;
		}
	}
}
