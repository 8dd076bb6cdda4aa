/*
 * Asks PlayerProfilePanel for the item whose time equals the selected message's stamp, which
 * sendPlayerMessage set. The result is centered, and the packet is marked sent.
 */
package app.chat;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;

final class LookItemListener implements PacketHandler
{
	final PlayerMenuPanel menu;

	LookItemListener(PlayerMenuPanel menu)
	{
		this.menu = menu;
	}

	@Override
	public final void handlePacket(Packet packet)
	{
		PlayerProfilePanel.getInstance().requestProfile(menu.selectedPlayer.getStamp(), HorizontalAlign.Center, VerticalAlign.Center);
		packet.markSent();
	}
}
