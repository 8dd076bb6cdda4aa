/*
 * Handles the forge reply that ForgePage binds it to. It rewrites the gold line and, if an item is
 * selected, refills the current material tab and looks the item up again by its time value. It
 * then sets the forge button to primary mode and posts two bubble messages.
 */
package app.forge;

import com.valnorex.cmge.R;

import app.data.CharacterStats;
import app.data.OptionalFieldRecord;
import app.model.Envelope;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.player.PlayerState;
import app.ui.widget.Container;
import com.game.app.GameEngine;

final class ForgeResultHandler implements PacketHandler {
	final ForgePage page;

	ForgeResultHandler(ForgePage page) {
		super();
		this.page = page;
	}

	@Override
	public final void handlePacket(Packet packet) {
		final OptionalFieldRecord player = PlayerState.INSTANCE.getPlayer();
		this.page.goldLabel.setText(new StringBuilder(String.valueOf(GameEngine
				.getInstance().getResourceString(R.string.wxol_forge_9_text)))
				.append("  ").append(player.getWidth())
				.append(GameEngine.getInstance().getResourceString(R.string.wxol_game_money_text))
				.toString());
		if (this.page.selectedItem != null) {
			final int selectedIndex = this.page.materialList.getSelectedIndex();
			final Container body = this.page.materialList
					.getBody(selectedIndex);
			// The tab index is used directly as the entry index, the same pairing refreshMaterials
			// uses.
			final CharacterStats group = player.getEntries()[selectedIndex];
			((ForgeMaterialList) body).setGroup(group);
			final Envelope[] subItems = group.getSubItems();
			for (int i = 0; i < subItems.length; ++i) {
				// If no sub-item has the same time, selectedItem keeps the old object and
				// refreshSelection is not called.
				if (subItems[i].getItem() != null
						&& subItems[i].getItem().getTime() == this.page.selectedItem
								.getTime()) {
					this.page.selectedItem = subItems[i].getItem();
					this.page.refreshSelection();
					break;
				}
			}
		}
		// Re-enables the button and posts its label and a result message to the bubble panel,
		// which rises from the button.
		this.page.forgeButton.setPrimaryMode(true);
		// This runs after refreshSelection, so primary mode is set here even when refreshSelection
		// turned it off for status 2 or 3.
		this.page.messageBox.setBounds(this.page.forgeButton.getBounds());
		this.page.messageBox.addMessage(this.page.forgeButton.getText());
		this.page.messageBox.addMessage(GameEngine.getInstance().getResourceString( R.string.wxol_forge_26_text));
		packet.markSent();
	}
}
