/*
 * Click handler that passes the popup's current selection to the chat panel's player-message send,
 * then closes the tooltip.
 */
package app.role.forge;

import app.chat.ChatPanel;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.ui.tooltip.TooltipManager;

final class AddClickListener
implements PacketHandler
{
	final ForgePopup popup;
	
	AddClickListener(final ForgePopup popup)
	{
		this.popup = popup;
	}
	
	@Override
	public final void handlePacket(final Packet packet)
	{
		ChatPanel.instance.sendPlayerMessage(this.popup.selected);
		TooltipManager.getInstance().detach3();
	}
}
