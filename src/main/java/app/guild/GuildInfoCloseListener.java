/*
 * Close action for the guild info panel: it detaches the panel, then marks the click packet as
 * handled.
 */
package app.guild;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class GuildInfoCloseListener implements PacketHandler 
{
	final GuildInfoPanel owner;
	GuildInfoCloseListener(GuildInfoPanel owner) 
	{
		this.owner = owner;
	}
	
	@Override
	public final void handlePacket(Packet packet) 
	{
		this.owner.detach3();
		packet.markSent();
	}
}
