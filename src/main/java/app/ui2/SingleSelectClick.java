/*
 * Handles a click on a single-choice row. Unless selectedIndex is -99, the previous choice gets
 * selectedIcon back. The clicked row gets unselectedIcon, its position becomes selectedIndex, and
 * the selection listener is notified.
 */
package app.ui2;

import app.net.listener.BasePacketHandler;
import app.net.packet.Packet;
import app.ui.widget.Container;

final class SingleSelectClick extends BasePacketHandler {
	final ChoiceMenu owner;

	public SingleSelectClick(ChoiceMenu owner, Container row) {
		super(row);
		this.owner = owner;
	}

	@Override
	public final void handlePacket(Packet packet) {
		if(this.owner.selectedIndex != -99) {
			((ItemGroup)this.owner.items.get(this.owner.selectedIndex)).getDrawChildren()[0].setForeground(ChoiceMenu.selectedIcon);
		}

		((ItemGroup)this.context).getDrawChildren()[0].setForeground(ChoiceMenu.unselectedIcon);

		// The search compares rows by identity, so a row that is not in the list leaves
		// selectedIndex unchanged.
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
