/*
 * Sends message 12555 with the viewed guild's revision and flag 1, then detaches the view. It is
 * the handler that ConfirmPromptListener gives to its confirm dialog.
 */
package app.guild;

import app.codec.Profile;
import app.net.packet.Packet;
import app.net.listener.PacketHandler;
import app.net.transport.NetMessage;
import com.game.app.GameEngine;

final class ExitGuildListener implements PacketHandler {
	final GuildViewPanel panel;

	ExitGuildListener(GuildViewPanel owner) {
		this.panel = owner;
	}

	@Override
	public final void handlePacket(Packet packet) {
		NetMessage msg = NetMessage.createOutgoing((short)12555);
		Profile query = new Profile();
		// guildInfo must be set on the panel, or this dereference fails.
		query.setRevision(this.panel.guildInfo.getRevision());
		query.addFlags(1);
		msg.writeBody(query);
		GameEngine.getInstance().getScene().send(msg);
		this.panel.detach3();
		// A null packet is accepted here.
		if(packet != null) {
			packet.markSent();
		}

	}
}
