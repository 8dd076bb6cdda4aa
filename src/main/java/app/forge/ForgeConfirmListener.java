/*
 * Handler that ForgePanel binds to a message id. It shows a toast and refreshes the gold and
 * currency labels from PlayerState. It then swaps the focused slot's item for the matching
 * sub-item of the selected tab's recipe, so the slot grid and the detail panel show the updated
 * item.
 */
package app.forge;

import app.model.Envelope;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.player.PlayerState;

import com.game.app.GameEngine;
import com.game.ui.ActionManager;
import com.valnorex.cmge.R;

final class ForgeConfirmListener
	implements PacketHandler
{

	ForgeConfirmListener(ForgePanel forgepanel)
	{
		panel = forgepanel;
	}

	@Override
	public final void handlePacket(Packet packet)
	{
		GameEngine.showToast(GameEngine.getInstance().getResourceString(R.string.wxol_forge_10_text));
		panel.goldLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_forge_9_text) + PlayerState.INSTANCE.getPlayer().getWidth() + GameEngine.getInstance().getResourceString(R.string.wxol_game_money_text));
		panel.zlsLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_zls_text) + ":" + PlayerState.INSTANCE.getCurrencyByKind((byte) 9).getAmount() + GameEngine.getInstance().getResourceString(R.string.wxol_forge_11_text));
		// Assumes a tab is selected and one of its slots is focused, because both casts and
		// slot.item depend on it.
		ForgeSlotGrid selectedGrid = (ForgeSlotGrid) panel.slotList.getBody(panel.slotList.getSelectedIndex());
		ForgeItemSlot slot = (ForgeItemSlot) selectedGrid.container.getFocused();
		// The old item's slot index is the key for its replacement, e.g. index 2 fetches the
		// recipe's sub-item for slot 2.
		byte type = slot.item.getSlotIndex();
        Envelope item = selectedGrid.recipe.findSubItem(type);
		slot.setItem(item);
		panel.slotPanel.setItem(item);
		ActionManager.removeDefault();
		packet.markSent();
	}

	final ForgePanel panel;
}
