package app.forge;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

import com.game.app.GameEngine;

/**
 * Shows a toast with the description of the first selected stage choice.
 */
final class ForgeHintListener
	implements PacketHandler
{

	ForgeHintListener(ForgeSlotPanel forgeslotpanel, ForgePanel forgepanel)
	{
		slotPanel = forgeslotpanel;
		panel = forgepanel;
	}

	@Override
	public final void handlePacket(Packet packet)
	{
		byte selectedItems[] = slotPanel.scroll.getSelectedIndexes();
		// Assumes at least one selection exists and its index is within tierNames.
		byte idx = selectedItems[0];
		GameEngine.showToast(ForgePanel.tierNames[idx]);
	}

	final ForgeSlotPanel slotPanel;
	final ForgePanel panel;
}
