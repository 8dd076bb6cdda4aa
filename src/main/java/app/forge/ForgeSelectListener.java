/*
 * Tab-selection handler. It shows the item in the new tab's focused slot in the detail panel, or
 * blanks the panel when nothing in that tab is focused.
 */
package app.forge;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.ui.widget.Container;

final class ForgeSelectListener
	implements PacketHandler
{

	ForgeSelectListener(ForgePanel forgepanel)
	{
		panel = forgepanel;
	}

	@Override
	public final void handlePacket(Packet packet)
	{
		Container container = ((ForgeSlotGrid) panel.slotList.getBody(panel.slotList.getSelectedIndex())).container.getFocused();
		if (container != null)
		{
			ForgeItemSlot slot = (ForgeItemSlot) container;
			panel.slotPanel.setItem(slot.item);
		} else
		{
			// selected is cleared first, so refresh() skips its lookup; setItem(null) then only
			// blanks the panel.
			panel.slotPanel.selected = null;
			panel.slotPanel.setItem(panel.slotPanel.selected);
		}
	}

	final ForgePanel panel;
}
