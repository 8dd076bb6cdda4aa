/*
 * Handles a click on a dropdown row while the list is open. It copies the row's label text, with
 * two leading spaces, into the menu's status label, colours the row and closes the list. It then
 * stores the row's index as selectedIndex and notifies the selection listener.
 */
package app.ui2;

import app.net.listener.BasePacketHandler;
import app.net.packet.Packet;
import app.ui.widget.Container;
import ui.shape.SolidElement;

final class ItemSelectClick extends BasePacketHandler {
	final ChoiceMenu owner;

	public ItemSelectClick(ChoiceMenu owner, Container row) {
		super(row);
		this.owner = owner;
	}

	@Override
	public final void handlePacket(Packet packet) {
		// Clicks while the list is detached are ignored, and the packet is not marked sent.
		if(this.owner.tree.isAttached()) {
			((TextLabel)((ItemGroup)this.owner.items.get(this.owner.selectedIndex)).getDrawChildren()[0]).setForeground(new SolidElement(0));
			ItemGroup row = (ItemGroup)this.context;
			TextLabel label = (TextLabel)row.getDrawChildren()[0];
			this.owner.statusText.setText("  " + label.getText());
			row.setForeground(new SolidElement(-16776961));
			this.owner.tree.detach3();

			for(byte index = 0; index < this.owner.items.size(); ++index) {
				if(this.owner.items.get(index) == this.context) {
					this.owner.selectedIndex = index;
					break;
				}
			}

			if(this.owner.selectionListener != null) {
				this.owner.selectionListener.handlePacket((Packet)null);
			}

			packet.markSent();
		}
	}
}
