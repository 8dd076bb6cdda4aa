package app.guild;

import app.role.forge.RoleScreen2;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.player.PlayerState;

/**
 * Menu action: the player's own entry opens the role preview, and any other entry opens that
 * role's screen.
 */
final class ToggleListener implements PacketHandler 
{
	final PlayerMenuWindow panel;
	ToggleListener(PlayerMenuWindow panel) 
	{
		this.panel = panel;
	}
	
	@Override
	public final void handlePacket(Packet packet) 
	{
		// Compares the player id with the target's type field, so getType() carries the character
		// id here.
		if (PlayerState.INSTANCE.getPlayer().getTypeCode() == panel.target.getType())
		{
			RoleScreen2.previewInstance.attach();
			panel.detach3();
		}
		else
		{
			RoleScreen2.showRoles(panel.target.getType());
			panel.detach3();
		}
		packet.markSent();
	}
}
