/*
 * Shows the player menu for the record given to setData at the touch point's x and y. With no
 * record set, the packet is only marked sent.
 */
package app.game.handlers;

import app.data.OptionalFieldRecord;
import app.net.listener.BasePacketHandler;
import app.net.packet.Packet;
import app.net.packet.status.StatusPacket;
import app.ui.widget.Container;

public final class DataHandler extends BasePacketHandler {
	private OptionalFieldRecord data;

	public DataHandler(Container container) {
		super(container);
	}

	public final void setData(OptionalFieldRecord data) {
		this.data = data;
	}

	@Override
	public final void handlePacket(Packet packet) {
		if (this.data != null) {
			StatusPacket status = (StatusPacket)packet;
			// The cast assumes every packet reaching this handler is a StatusPacket.
			PlayerMenu.instance.showAt(this.data, status.x, status.y);
			PlayerMenu.instance.attachWithRefresh();
		}

		packet.markSent();
	}
}
