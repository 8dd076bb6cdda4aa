package app.role.forge;

import app.forge.ForgeController;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.ui.tooltip.TooltipManager;

/**
 * Submits the pending forge through ForgeController, then closes the tooltip.
 */
final class ComposeClickListener
implements PacketHandler
{
	final ForgePopup popup;
	
	ComposeClickListener(final ForgePopup popup)
	{
		this.popup = popup;
	}
	
	@Override
	public final void handlePacket(final Packet packet)
	{
		ForgeController.instance.submit();
		TooltipManager.getInstance().detach3();
	}
}
