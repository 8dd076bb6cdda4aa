/*
 * Tab selection listener of the guild view. It changes nothing on selection and only marks a
 * non-null packet sent.
 */
package app.guild;

import app.net.packet.Packet;
import app.net.listener.PacketHandler;

final class ViewCloseListener implements PacketHandler {
	final GuildViewPanel panel;

	ViewCloseListener(GuildViewPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void handlePacket(Packet packet) {
		if(packet != null) {
			packet.markSent();
		}

	}
}
