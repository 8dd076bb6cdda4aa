/*
 * A window on the top screen level that lists roles as RoleSummaryPanel cards in a flow layout
 * with horizontal movement disabled. requestRoles sends 8335 with reply 8336 registered. loadRoles
 * rebuilds the list from the reply's grid, and deselectRole removes one card by serial.
 * selectedItem is kept in step: it is cleared on reload and when its card is removed.
 */
package app.ui.role;

import app.bitmap.BitmapLoader;
import app.data.CharacterStats;
import app.net.transport.NetMessage;
import app.net.world.TileGrid;
import app.net.world.UnitStats;
import app.ui.ThemeWindow;
import app.ui2.MainScreen;
import app.ui2.ScreenLevel;
import com.game.app.GameEngine;
import com.game.ui.ActionManager;
import com.valnorex.cmge.R;
import ui.layout.Arrangers;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import ui.shape.BitmapElement;

/**
 * Window over RoleSelectPage listing the roles that may be taken, four cards to a row. It sits on
 * the top level so that the page, which receives the replies, stays open under it.
 */
final class RoleGridPanel extends ThemeWindow {
	final RoleSelectPage owner;
	MainScreen listView;
	/**
	 * The card whose tip was opened last; cleared with the list.
	 */
	RoleSummaryPanel selectedItem;

	RoleGridPanel(final RoleSelectPage owner) {
		this.owner = owner;
		this.setTitle(GameEngine.getInstance().getResourceString(R.string.wxol_role_8_text));
		this.setWeightAndPriority(90, 70);
		this.setAlignment(HorizontalAlign.Center, VerticalAlign.Center);
		this.setPosition(ScreenLevel.top);
		this.listView = new MainScreen();
		this.listView.fillBoth();
		this.listView.setLayoutListener(Arrangers.FLOW);
		this.listView.disableHorizontal();
		this.dispatchArrange(this.listView);
	}

	/**
	 * Asks for the list (8335); RoleSelectEventHandler hands the 8336 reply to loadRoles.
	 */
	final void requestRoles() {
		ActionManager.addAction((short) 8335, (short) 8336);
		GameEngine.getInstance().getScene().send(NetMessage.createOutgoing((short) 8335));
	}

	/**
	 * Replaces the cards with one for each role of the grid.
	 */
	final void loadRoles(final TileGrid grid) {
		// Old cards and the selection are dropped before the null check, so a reply without cells
		// leaves an empty list.
		this.listView.removeAllChildren();
		this.selectedItem = null;
		final UnitStats[][] cells = grid.getCells();
		if (cells == null) {
			return;
		}
		for (int i = 0; i < cells.length; ++i) {
			// Null rows are skipped, but each cell inside a row is read without a check and must
			// be non-null.
			for (int j = 0; cells[i] != null && j < cells[i].length; ++j) {
				final UnitStats role = cells[i][j];
				final RoleSummaryPanel card = new RoleSummaryPanel(this.owner);
				card.role = role;
				card.portrait.setBackground(new BitmapElement(BitmapLoader.getTitleImage(role.getPortraitId())));
				card.nameLabel.setText(role.getTitle());
				card.sectLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_role_role_56_text) + ":"
						+ CharacterStats.sectNameFromMask((int) role.getRank()));
				card.levelLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_skill_4_text) + ":"
						+ (int) role.getPower());
				// Cards are added row by row, left to right, and the flow layout wraps them.
				this.listView.dispatchArrange(card);
			}
		}
	}

	/**
	 * Drops the card of a role that was taken (8338), found by its serial.
	 */
	final void deselectRole(final UnitStats role) {
		// The scan compares serials, not object identity, so a role object from the reply matches
		// the card built from the list.
		for (int i = 0; i < this.listView.getChildren().size(); ++i) {
			// The cast holds because loadRoles is the only code shown that adds children, and it
			// adds only RoleSummaryPanel cards.
			final RoleSummaryPanel card = (RoleSummaryPanel) this.listView.getChildren().get(i);
			if (card.role != null && card.role.getSerial() == role.getSerial()) {
				// Clearing here keeps selectedItem from pointing at a card that is no longer in
				// the list.
				if (card == this.selectedItem) {
					this.selectedItem = null;
				}
				// The break stops the scan, since indices shift after removePage and only the
				// first match is removed.
				this.listView.removePage(i);
				break;
			}
		}
	}
}
