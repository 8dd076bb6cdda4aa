/*
 * Sends a member action for value, chosen by type. Type 0 sends opcode 12556, type 1 sends 12559
 * and closes GuildMemberListPanel, and any other type sends nothing.
 */
package app.guild;

import com.game.app.GameEngine;

import app.data.CharacterStats;
import app.net.listener.PacketHandler;
import app.net.transport.NetMessage;
import app.net.packet.Packet;

public final class OptionListener implements PacketHandler  
{
	private int value;
	private byte type;
	
	public OptionListener(int value, byte type) 
	{
		this.value = value;
		this.type = type;
	}
	
	@Override
	public final void handlePacket(Packet packet) 
	{
		switch (type)
		{
			case 0:
			{
				NetMessage message = NetMessage.createOutgoing((short)12556);
				CharacterStats stats = new CharacterStats();
				// Both requests carry value in the type field, with flag 1 added.
				stats.setType(value);
				stats.addFlags(1);
				message.writeBody(stats);
				GameEngine.getInstance().getScene().send(message);
				break;
			}
			case 1:
			{
				NetMessage message = NetMessage.createOutgoing((short)12559);
				CharacterStats stats = new CharacterStats();
				stats.setType(value);
				stats.addFlags(1);
				message.writeBody(stats);
				GameEngine.getInstance().getScene().send(message);
				GuildMemberListPanel.instance.detach3();
				break;
			}
			default:
				break;
		}
		
		// A null packet is accepted, so the action can also be invoked directly without a click.
		if (packet != null)
		{
			packet.markSent();
		}
	}
}
