/*
 * Opens a mode 2 ChoiceMenu's dropdown: it sets the list's margin from the left and bottom of the
 * button's content bounds, sizes the rows with layoutRows, attaches the list and marks the packet
 * sent.
 */
package app.ui2;

import android.graphics.Rect;

import app.net.listener.BasePacketHandler;
import app.net.packet.Packet;
import app.ui.widget.Container;

final class TopButtonClick extends BasePacketHandler {
	final ChoiceMenu owner;

	public TopButtonClick(ChoiceMenu owner, Container button) {
		super(button);
		this.owner = owner;
	}

	@Override
	public final void handlePacket(Packet packet) {
		Rect bounds = this.context.getContentBounds();
		this.owner.tree.setMargin(bounds.left, bounds.bottom, 0, 0);
		this.owner.tree.layoutRows();
		this.owner.tree.attachWithRefresh();
		packet.markSent();
	}
}
