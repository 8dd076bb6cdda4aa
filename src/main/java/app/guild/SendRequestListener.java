/*
 * Menu action that sends the menu's target with opcode 8260 and flag 1, then closes the player
 * menu.
 */
package app.guild;

import com.game.app.GameEngine;

import app.net.listener.PacketHandler;
import app.net.transport.NetMessage;
import app.net.packet.Packet;

final class SendRequestListener implements PacketHandler 
{
	final PlayerMenuWindow panel;
	SendRequestListener(PlayerMenuWindow panel) 
	{
		this.panel = panel;
	}
	
	@Override
	public final void handlePacket(Packet packet) 
	{
		NetMessage message = NetMessage.createOutgoing((short)8260);
		// The target object belongs to the menu and is reused, so its flags are reset before flag
		// 1 is added.
		panel.target.resetFlags();
		panel.target.addFlags(1);
		message.writeBody(panel.target);
		GameEngine.getInstance().getScene().send(message);
		packet.markSent();
		panel.detach3();
		
	}
}
