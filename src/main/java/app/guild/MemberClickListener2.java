/*
 * Touch handler for one member row in GuildInfoPanel. When the row is pressed, it opens the shared
 * member menu for the member at index, placed at the packet's x and y, with options 0, 1 and 2.
 */
package app.guild;

import app.net.listener.BasePacketHandler;
import app.net.packet.Packet;
import app.net.packet.status.StatusPacket;
import app.ui.widget.Container;

final class MemberClickListener2 extends BasePacketHandler 
{
	int index;
	final GuildInfoPanel owner;
	
	public MemberClickListener2(GuildInfoPanel owner, Container container) 
	{
		super(container);
		this.owner = owner;
	}
	
	@Override
	public final void handlePacket(Packet packet) 
	{
		if (context.isPressed()) 
		{
			// The packet must be a StatusPacket, because its x and y position the menu.
			StatusPacket ackPacket = (StatusPacket)packet;
			byte[] optionFlags = new byte[3];
			for (byte b = 0; b < 3; b = (byte)(b + 1))
			{
				optionFlags[b] = b;
			}
			GuildMemberMenu.instance.show(owner.guild.getChildren()[index], optionFlags, ackPacket.x, ackPacket.y);
		}
		packet.markSent();
	}
}
