/*
 * Shows six material rows for one CharacterStats group inside a flow panel; each list is one tab
 * body of ForgePage's material list. The constructor builds the rows once, each with an icon cell
 * and a name and level column, and wires each row to a ForgeMaterialClickHandler holding its
 * index. setGroup then fills the rows from the group's sub-items. The click handler and
 * ForgeSelectHandler later read group and slots, so setGroup has to run before any row is used.
 */
package app.forge;

import com.valnorex.cmge.R;

import app.data.CharacterStats;
import app.model.Envelope;
import app.model.Item;
import app.model.StatRecord;
import app.ui.draw.ImageView2;
import ui.layout.Arrangers;
import ui.layout2.VerticalAlign;
import app.ui.overlay.ItemSlot;
import app.ui.overlay.SelectableBox;
import app.ui.widget.Container;
import app.ui2.ItemGroup;
import app.ui2.TextLabel;
import com.dralafen.ItemDescriptions;

final class ForgeMaterialList extends ItemGroup {
	ItemGroup slotPanel;
	Container[] slotIcons;
	TextLabel[] slotNames;
	TextLabel[] slotLevels;
	ItemGroup[] slots;
	/**
	 * Null until setGroup runs.
	 */
	CharacterStats group;
	final ForgePage page;

	ForgeMaterialList(ForgePage page) {
		super();
		this.slotPanel = new ItemGroup();
		this.page = page;
		this.slotPanel.setPaddingLeft(73);
		this.slotPanel.fillBoth();
		this.slotPanel.setLayoutListener(Arrangers.FLOW);
		this.slotPanel.setBackground(ImageView2
				.create(R.drawable.npcdialog_skin));
		this.appendComponent(this.slotPanel);
		this.slotPanel.requestLayout();
		this.slotIcons = new Container[6];
		this.slotNames = new TextLabel[6];
		this.slotLevels = new TextLabel[6];
		this.slots = new ItemGroup[6];
		// The count of six is fixed here, in setGroup and in ForgeSelectHandler, and the click
		// handlers get indexes 0 to 5, so all of these must change together.
		for (int i = 0; i < 6; ++i) {
			(this.slots[i] = new ItemGroup()).setPaddingLeft(31);
			this.slots[i].setPaddingTop(25);
			this.slots[i].setMargin(10, 10, 0, 0);
			final SelectableBox background = new SelectableBox(-16777216,
					-6851005, -544484, -4582645);
			background.press();
			this.slots[i].setBackground(background);
			this.slots[i].makeFocusable();
			this.slots[i].setLayoutListener(Arrangers.FILL_ROW);
			this.slots[i].setClickListener(new ForgeMaterialClickHandler(this, (byte)i));
			this.slotPanel.dispatchArrange(this.slots[i]);
			(this.slotIcons[i] = new Container()).setPadding(40, 40);
			this.slotIcons[i].setMargin(5, 0, 0, 0);
			this.slotIcons[i].setVerticalAlign(VerticalAlign.Center);
			this.slotIcons[i].setBackground(ImageView2
					.create(R.drawable.item_grid));
			this.slots[i].dispatchArrange(this.slotIcons[i]);
			final ItemGroup column = new ItemGroup();
			column.fillBoth();
			column.setMargin(15, 0, 0, 0);
			column.setLayoutListener(Arrangers.CENTER_COLUMN);
			this.slots[i].dispatchArrange(column);
			(this.slotNames[i] = new TextLabel()).setTextSize(20);
			this.slotNames[i].setPaddingTop(50);
			this.slotNames[i].setGravity(VerticalAlign.Center);
			column.dispatchArrange(this.slotNames[i]);
			(this.slotLevels[i] = new TextLabel()).setTextSize(20);
			this.slotLevels[i].setTextColor(-1);
			this.slotLevels[i].setPaddingTop(50);
			this.slotLevels[i].setGravity(VerticalAlign.Center);
			column.dispatchArrange(this.slotLevels[i]);
		}
	}

	/**
	 * Reads the first six sub-items, so the group must supply at least six, each a non-null
	 * Envelope, since every one is dereferenced.
	 */
	final void setGroup(CharacterStats group) {
		this.group = group;
		final Envelope[] subItems = group.getSubItems();
		for (int i = 0; i < 6; ++i) {
			if (subItems[i].getItem() != null) {
				this.slotIcons[i]
						.setBackground(new ItemSlot(subItems[i]));
				this.slotNames[i].setText(subItems[i].getItem().getLabel());
				this.slotNames[i].setTextColor(Item.colorValues[subItems[i]
						.getItem().getKind()]);
				final StatRecord timing = subItems[i].getItem().getTiming();
				// Same tier split as ForgeItemSlot: tier 30 shows stage 2, level 10, and tier 7
				// shows stage 0, level 7.
				int n = timing.getTierUnsigned() / 10;
				int n2 = timing.getTierUnsigned() % 10;
				if (n2 == 0 && n > 0) {
					n2 = 10;
					--n;
				}
				this.slotLevels[i].setText(String
						.valueOf(ItemDescriptions.strengthenLevelNames[n]) + n2
						+ "级");
				this.slots[i].setEnabled(true);
			} else {
				// For an empty slot only the enabled flag changes; the icon, name and level texts
				// keep what the previous group set.
				this.slots[i].setEnabled(false);
			}
		}
	}
}
