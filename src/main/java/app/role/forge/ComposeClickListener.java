/*
 * Bound by ForgePopup to its forge button, so a click moves from the popup shown through
 * TooltipManager to the separate forge window.
 */
package app.role.forge;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.ui.tooltip.TooltipManager;

/**
 * Opens the forge window (app.forge), then closes the tooltip.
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
		app.forge.ForgeWindow.instance.attach();
		TooltipManager.getInstance().detach3();
	}
}
