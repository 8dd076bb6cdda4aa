/*
 * Makes the selected player the whisper target, using their level as the id and their note as the
 * name. It then switches the chat panel to mode 4, closes the menu and marks the packet sent.
 */
package app.chat;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.ui.tooltip.TooltipManager;

final class SendMessageListener implements PacketHandler
{
	final PlayerMenuPanel menu;

	SendMessageListener(PlayerMenuPanel menu)
	{
		this.menu = menu;
	}

	@Override
	public final void handlePacket(Packet packet)
	{
		ChatPanel.instance.setTarget(menu.selectedPlayer.getLevel(), menu.selectedPlayer.getNote());
		ChatPanel.instance.setChatMode(4);
		TooltipManager.getInstance().detach3();
		packet.markSent();
	}
}
