/*
 * Opens RoleScreen2 for the level of the player picked in the player menu, then closes the tooltip
 * layer and marks the packet sent.
 */
package app.chat;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.role.forge.RoleScreen2;
import app.ui.tooltip.TooltipManager;

final class BlacklistListener implements PacketHandler
{
	final PlayerMenuPanel menu;

	BlacklistListener(PlayerMenuPanel menu)
	{
		this.menu = menu;
	}

	@Override
	public final void handlePacket(Packet packet)
	{
		RoleScreen2.showRoles(menu.selectedPlayer.getLevel());
		packet.markSent();
		TooltipManager.getInstance().detach3();
		packet.markSent();
	}
}
