/*
 * Shared close action for the create-guild panel: it detaches the panel and marks the click as
 * handled, and sends nothing.
 */
package app.guild;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class CreateGuildCloseListener implements PacketHandler 
{
	final CreateGuildPanel panel;
	CreateGuildCloseListener(CreateGuildPanel panel) 
	{
		this.panel = panel;
	}
	
	@Override
	public final void handlePacket(Packet packet)
	{
		panel.detach3();
		packet.markSent();
	}
}
