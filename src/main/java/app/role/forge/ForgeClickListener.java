package app.role.forge;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.store2.ComposePanel;
import app.ui.tooltip.TooltipManager;

/**
 * Sends the selected item and its held equivalent into ComposePanel and opens it.
 */
final class ForgeClickListener
implements PacketHandler
{
	final ForgePopup popup;

	ForgeClickListener(final ForgePopup popup)
	{
		this.popup = popup;
	}

	@Override
	public final void handlePacket(final Packet packet)
	{
		TooltipManager.getInstance().detach3();
		// selectedItem is only set while the compose button is wired to this listener, so it matches
		// the current selection.
		ComposePanel.instance.setComposeTarget(this.popup.selected.getItem());
		ComposePanel.instance.setSelectedItem(this.popup.selectedItem);
		ComposePanel.instance.attach();
	}
}
