/*
 * Builds the tab's whole layout once in the constructor, and bindRole later fills it for one role.
 * The constructor reads RoleScreen2's portrait listener and grid background, so those must be set
 * before a panel is made. The button row, footer and func buttons are package fields that
 * RoleScreen2 fills.
 */
package app.role.forge;

import app.bitmap.BitmapLoader;
import app.data.CharacterStats;
import app.model.Envelope;
import app.ui.overlay.ItemSlot;
import app.ui.widget.Container;
import app.ui2.ItemGroup;
import app.ui2.StyledShape;
import app.ui2.TextLabel;
import com.game.app.GameEngine;
import com.valnorex.cmge.R;
import ui.layout.Arrangers;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import ui.shape.BitmapElement;

/**
 * Body of one RoleScreen2 tab: the role's name, level and sect over its portrait, with the six
 * equipped items three on each side, then the function buttons that RoleScreen2 creates.
 */
final class ForgePanel extends ItemGroup {
	final RoleScreen2 screen;
	private TextLabel infoLabel;
	private Container portrait;
	private Container[] slots;
	ItemGroup buttonRow;
	ItemGroup footer;
	StyledShape func5Button;
	StyledShape func29Button;
	StyledShape func30Button;
	StyledShape func32Button;
	StyledShape func33Button;

	ForgePanel(RoleScreen2 screen) {
		this.screen = screen;
		this.slots = new Container[6];
		fillBoth();
		setLayoutListener(Arrangers.CENTER_COLUMN);
		// A single space stands in until bindRole sets the text.
		infoLabel = new TextLabel(" ", -1, 20);
		infoLabel.setFixedSize();
		infoLabel.setHorizontalAlign(HorizontalAlign.Center);
		dispatchArrange(infoLabel);
		// Three 56-pixel item rows fit beside the 130-pixel portrait.
		ItemGroup body = new ItemGroup();
		body.fillWidth();
		// 172 is the last slot row's top offset of 116 plus its 56-pixel height.
		body.setPaddingTop(172);
		body.setMargin(0, 5, 0, 0);
		dispatchArrange(body);
		portrait = new Container();
		portrait.setPadding(94, 130);
		portrait.setHorizontalAlign(HorizontalAlign.Center);
		portrait.setVerticalAlign(VerticalAlign.Center);
		// A tap on the portrait opens the role's stats dialog.
		portrait.setClickListener(screen.portraitListener);
		body.dispatchArrange(portrait);
		for (int i = 0; i < slots.length; i++) {
			slots[i] = new Container(screen.gridBackground, null);
			slots[i].setPadding(56, 56);
			slots[i].setInsetAll(5);
			// Slots 0 to 2 stand on the left, 3 to 5 on the right.
			if (i >= 3) {
				slots[i].setHorizontalAlign(HorizontalAlign.Right);
			}
			// The second argument steps the rows 58 pixels apart: slot 4 gets 58 and slot 5 gets
			// 116, the same as slots 1 and 2.
			slots[i].setMargin(5, (i % 3) * 58, 5, 0);
			// Each slot starts with an empty ItemSlot until bindRole sets its envelope.
			slots[i].setBackground(new ItemSlot(null));
			body.dispatchArrange(slots[i]);
		}
		buttonRow = new ItemGroup(Arrangers.COLUMN_FLOW);
		buttonRow.fillWidth();
		buttonRow.setPaddingTop(30);
		buttonRow.setMargin(0, 10, 0, 0);
		dispatchArrange(buttonRow);
		footer = new ItemGroup();
		footer.fillWidth();
		footer.setPaddingTop(40);
		dispatchArrange(footer);
	}

	/**
	 * Shows the role; its items open ForgePopup when tapped, with the action buttons only on the
	 * preview screen, which shows the player's own roles.
	 */
	final void bindRole(CharacterStats role, boolean preview) {
		// The portrait picture is chosen by the role's rank.
		portrait.setBackground(new BitmapElement(BitmapLoader.getTitleImage(role.getRank())));
		// The level is cast to int for display, and the sect name comes from the role's mode read
		// as a mask.
		infoLabel.setText(role.getLabel() + "  " + (int) role.getLevel() + GameEngine.getInstance().getResourceString(R.string.wxol_forge_12_text)
				+ "  " + CharacterStats.sectNameFromMask((int) role.getMode()));
		Envelope[] items = role.getSubItems();
		for (int i = 0; i < slots.length; i++) {
			// A null item list, or one shorter than six, leaves the remaining slots empty; items
			// past the sixth are not shown.
			Envelope item = (items != null && i < items.length) ? items[i] : null;
			slots[i].setBackground(new ItemSlot(item));
			// ForgePopup reads the envelope from the slot, so an empty slot gets no listener.
			slots[i].setClickListener(item != null ? new ForgeAction(slots[i], preview) : null);
		}
	}
}
