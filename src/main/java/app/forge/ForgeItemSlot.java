/*
 * Builds one selectable row showing an item: an icon cell, then a centred column with the item's
 * name and its tier text. setItem fills or empties the row. A filled row is enabled and gets a
 * ForgeSlotClickHandler that hands its envelope to the owning ForgePanel's slotPanel. An empty row
 * is disabled, blanked and loses its click listener.
 */
package app.forge;

import com.valnorex.cmge.R;

import app.model.Envelope;
import app.model.Item;
import app.model.StatRecord;
import app.ui.draw.ImageView2;
import ui.layout.Arrangers;
import ui.layout2.Element2;
import ui.layout2.VerticalAlign;
import app.ui.overlay.ItemSlot;
import app.ui.overlay.SelectableBox;
import app.ui.widget.Container;
import app.ui2.ItemGroup;
import app.ui2.TextLabel;
import com.dralafen.ItemDescriptions;
import com.game.app.GameEngine;

final class ForgeItemSlot extends ItemGroup {
	Envelope item;
	final ForgePanel owner;
	Container itemSlot;
	TextLabel nameLabel;
	TextLabel levelLabel;

	ForgeItemSlot(ForgePanel owner) {
		super();
		this.owner = owner;
		this.setWeightAndPriority(47, 22);
		SelectableBox background = new SelectableBox(-16777216, -6851005,
				-544484, -4582645);
		background.press();
		this.setBackground(background);
		this.makeFocusable();
		this.itemSlot = new Container();
		this.itemSlot.setPadding(40, 40);
		this.itemSlot.setVerticalAlign(VerticalAlign.Center);
		this.itemSlot.setMargin(5, 0, 0, 0);
		this.itemSlot.setBackground(ImageView2
				.create(R.drawable.item_grid));
		this.dispatchArrange(this.itemSlot);
		ItemGroup column = new ItemGroup();
		column.fillBoth();
		column.setInsetAll(30);
		column.setLayoutListener(Arrangers.CENTER_COLUMN);
		column.setMargin(50, 0, 0, 0);
		this.dispatchArrange(column);
		// Labels start as a single space, and setItem puts back this same single space when it
		// empties the row.
		this.nameLabel = new TextLabel(" ", -1, 20);
		this.nameLabel.setFixedHeight();
		this.nameLabel.setPaddingTop(50);
		this.nameLabel.setGravity(VerticalAlign.Center);
		column.dispatchArrange(this.nameLabel);
		this.levelLabel = new TextLabel(" ", -1, 20);
		this.levelLabel.setFixedHeight();
		this.levelLabel.setPaddingTop(50);
		this.levelLabel.setGravity(VerticalAlign.Center);
		column.dispatchArrange(this.levelLabel);
	}

	final void setItem(Envelope item) {
		// A null envelope and an envelope without an item are both treated as empty.
		if (item == null || item.getItem() == null) {
			this.item = null;
			this.itemSlot.setBackground((Element2) null);
			this.nameLabel.setText(" ");
			this.levelLabel.setText(" ");
			this.setEnabled(false);
			this.setClickListener(null);
		} else {
			this.item = item;
			this.itemSlot.setBackground(new ItemSlot(item));
			this.nameLabel.setText(item.getItem().getLabel());
			this.nameLabel.setTextColor(Item.colorValues[item.getItem()
					.getKind()]);
			StatRecord timing = item.getItem().getTiming();
			// split the tier into a stage index and a level of 1 to 10
			int n = timing.getTierUnsigned() / 10;
			int n2 = timing.getTierUnsigned() % 10;
			// Worked example: tier 20 gives n 2 and n2 0, which becomes stage 1, level 10; tier 25
			// gives stage 2, level 5; tier 0 stays stage 0, level 0 because n is not positive.
			if (n2 == 0 && n > 0) {
				n2 = 10;
				--n;
			}
			// The text is the stage name, then the level number, then a resource suffix, with no
			// separator between them.
			this.levelLabel.setText(String.valueOf(ItemDescriptions.strengthenLevelNames[n]) + n2 + GameEngine.getInstance().getResourceString( R.string.wxol_forge_12_text));
			this
					.setClickListener(new ForgeSlotClickHandler(
							this));
			this.setEnabled(true);
		}
	}
}
