/*
 * Menu action that makes the menu's current target the chat whisper target, using its type and
 * label, then closes the player menu.
 */
package app.guild;

import app.chat.ChatPanel;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class ConfirmListener implements PacketHandler 
{
	final PlayerMenuWindow panel;
	ConfirmListener(PlayerMenuWindow panel) 
	{
		this.panel = panel;
	}
	
	@Override
	public final void handlePacket(Packet packet) 
	{
		ChatPanel.instance.setWhisperTarget(panel.target.getType(), panel.target.getLabel());
		packet.markSent();
		panel.detach3();
	}
}
