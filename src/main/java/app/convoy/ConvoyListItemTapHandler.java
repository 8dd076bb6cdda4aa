/*
 * Tap listener for a ConvoyListItem. It opens the shared ConvoyInfoPanel for the row's record,
 * anchored at the right edge and vertical center of the row's left group.
 */
package app.convoy;

import android.graphics.Rect;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class ConvoyListItemTapHandler implements PacketHandler {
	final ConvoyListPanel outer;
	final ConvoyListItem row;
	
	ConvoyListItemTapHandler(ConvoyListItem row, ConvoyListPanel outer) {
		this.row = row;
		this.outer = outer;
	}
	
	@Override
	public final void handlePacket(Packet packet) {
		Rect rect = this.row.topRow.getContentBounds();
		ConvoyInfoPanel.instance.showAt(this.row.convoy, rect.right, rect.centerY());

		packet.markSent();
	}
}
