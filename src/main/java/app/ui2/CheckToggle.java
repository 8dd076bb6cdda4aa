/*
 * Handles clicks on one row of a multi-select ChoiceMenu: it flips the row's checked flag and
 * swaps its icon, then notifies the menu's selection listener and marks the packet sent.
 */
package app.ui2;

import app.net.listener.BasePacketHandler;
import app.net.packet.Packet;
import app.ui.widget.Container;

final class CheckToggle extends BasePacketHandler {
	boolean checked = false;
	final ChoiceMenu owner;

	public CheckToggle(ChoiceMenu owner, Container row) {
		super(row);
		this.owner = owner;
	}

	@Override
	public final void handlePacket(Packet packet) {
		// Leaving the checked state shows checkedIcon, which is the same icon addItem and
		// clearChecks give to unchecked rows.
		if(this.checked) {
			((Container)((ItemGroup)this.context).getChildren().get(0)).setForeground(ChoiceMenu.checkedIcon);
			this.checked = false;
		} else {
			((Container)((ItemGroup)this.context).getChildren().get(0)).setForeground(ChoiceMenu.uncheckedIcon);
			this.checked = true;
		}

		if(this.owner.selectionListener != null) {
			this.owner.selectionListener.handlePacket((Packet)null);
		}

		packet.markSent();
	}
}
