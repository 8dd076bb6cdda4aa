/*
 * Detail panel of the forge screen, holding an icon and coloured name line, three attribute rows,
 * a four-option choice menu and the forge button. setItem(Envelope) blanks every row and then
 * fills them from the item's StatRecord. It also records the item in selected, so
 * ForgePanel.refresh() can look it up again after the data changes. Button clicks go to
 * ForgeConfirmHandler and menu selections to ForgeHintListener.
 */
package app.forge;

import app.model.Envelope;
import app.model.Item;
import app.model.StatRecord;
import ui.layout.Arrangers;
import ui.layout.LayoutStrategies;
import ui.layout2.Element2;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import app.ui.draw.ImageView2;
import app.ui.overlay.ItemSlot;
import app.ui.widget.Container;
import app.ui2.ChoiceMenu;
import app.ui2.ColoredTextLabel;
import app.ui2.ItemGroup;
import app.ui2.StyledShape;
import app.ui2.TextLabel;

import com.dralafen.ItemDescriptions;
import com.game.app.GameEngine;
import com.valnorex.cmge.R;

final class ForgeSlotPanel extends ItemGroup
{
	final ForgePanel panel;
	ColoredTextLabel rows[];
	Container iconSlot;
	ColoredTextLabel nameLabel;
	ChoiceMenu scroll;
	StyledShape button;
    /**
     * Last envelope with an item passed to setItem. setItem never clears it; ForgeSelectListener
     * sets it to null.
     */
    Envelope selected;

	ForgeSlotPanel(ForgePanel panel)
	{
		// Three rows, matching the three fixed texts used when an item has no attribute tags.
		rows = new ColoredTextLabel[3];
		this.panel = panel;
		setWidthPercent(49);
		setHeightPercent(89);
		setAlignment(HorizontalAlign.Right, VerticalAlign.Bottom);
		setBackground(ImageView2.create(R.drawable.npcdialog_skin));
		setLayoutListener(LayoutStrategies.edgeStack);
		setMargin(0, 0, 10, 0);
		setInsetAll(10);
		ItemGroup itemgroup = new ItemGroup();
		itemgroup.fillWidth();
		itemgroup.setPaddingTop(46);
		itemgroup.setLayoutListener(Arrangers.ROW);
		dispatchArrange(itemgroup);
		iconSlot = new Container();
		iconSlot.setPadding(46, 46);
		iconSlot.setBackground(ImageView2.create(R.drawable.item_grid));
		itemgroup.dispatchArrange(iconSlot);
		nameLabel = new ColoredTextLabel(" ", -1, 20);
		nameLabel.setFixedSize();
		nameLabel.setVerticalAlign(VerticalAlign.Center);
		nameLabel.setMargin(10, 0, 0, 0);
		itemgroup.dispatchArrange(nameLabel);
		ItemGroup itemgroup1 = new ItemGroup();
		itemgroup1.setWidthPercent(75);
		itemgroup1.setHorizontalAlign(HorizontalAlign.Center);
		itemgroup1.setLayoutListener(Arrangers.CENTER_COLUMN);
		dispatchArrange(itemgroup1);
		TextLabel textlabel = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_forge_13_text), -1, 20);
		textlabel.setFixedSize();
		itemgroup1.dispatchArrange(textlabel);
		for (int i = 0; i < rows.length; i++)
		{
			rows[i] = new ColoredTextLabel(" ", -22527, 20);
			rows[i].setFixedSize();
			itemgroup1.dispatchArrange(rows[i]);
		}

		itemgroup1.setPaddingTop(textlabel.getHeight() * 4);
		scroll = new ChoiceMenu((byte) 0, Arrangers.FLOW);
		scroll.fillWidth();
		scroll.setMargin(0, 5, 0, 0);
		scroll.setPaddingTop(72);
		dispatchArrange(scroll);
		for (int i = 0; i < ForgePanel.qualityNames.length; i++)
		{
			ItemGroup itemgroup2 = scroll.addItem(ForgePanel.qualityNames[i], -1, 20);
			itemgroup2.setWidthPercent(35);
			itemgroup2.setMargin(25, 0, 0, 0);
		}

		// Selection is refreshed before the listener is attached, so any selection event it raises
		// reaches no listener.
		scroll.refreshSelection();
		scroll.setSelectionListener(new ForgeHintListener(this, panel));
		button = new StyledShape(GameEngine.getInstance().getResourceString(R.string.wxol_forge_14_text));
		button.setPadding(100, 36);
		button.setHorizontalAlign(HorizontalAlign.Center);
		button.setVerticalAlign(VerticalAlign.Bottom);
		button.setMargin(0, 0, 0, 5);
		button.setClickListener(new ForgeConfirmHandler(this, panel));
		dispatchArrange(button);
	}

	/**
	 * Clears the rows, icon and name first, so null or an envelope without an item leaves the
	 * panel blank while selected keeps its previous value.
	 */
	final void setItem(Envelope item)
	{
		for (int i = 0; i < rows.length; i++)
			rows[i].setText(" ");

		iconSlot.setForeground((Element2) null);
		nameLabel.setText("");
		if (item != null && item.getItem() != null)
		{
			selected = item;
			StatRecord timing = item.getItem().getTiming();
			iconSlot.setForeground(new ItemSlot(item));
			// The name sits in a colour markup span whose colour comes from Item.colorHexes,
			// indexed by the item's kind; two spaces separate it from the level text.
			StringBuilder build = (new StringBuilder()).append("@{#").append(Item.colorHexes[item.getItem().getKind()]).append("|").append(selected.getItem().getLabel()).append("}").append("  ");
			// The unsigned tier splits into level and step, e.g. tier 37 gives level 3, step 7.
			int level = timing.getTierUnsigned() / 10;
			int sublevel = timing.getTierUnsigned() % 10;
			// a nonzero multiple of ten shows as step 10 of the level below
			if (sublevel == 0 && level > 0)
			{
				// Tier 20 becomes level 1, step 10. Tier 0 stays level 0, step 0.
				level--;
				sublevel = 10;
			}
			// level indexes strengthenLevelNames, so the tier divided by ten must stay within that
			// array.
			build.append(ItemDescriptions.strengthenLevelNames[level] + sublevel + GameEngine.getInstance().getResourceString(R.string.wxol_forge_12_text));
			nameLabel.setText(build.toString());
			byte attrTypes[] = timing.getTags();
			// Each tag fills the row with the same index, so tags, offsets and ids must be
			// parallel arrays no longer than three.
			if (attrTypes != null && attrTypes.length > 0)
			{
				int attrValues[] = timing.getOffsets();
				int itemIds[] = timing.getIds();
				for (int i = 0; i < attrTypes.length; i++)
					if (attrTypes[i] >= 0)
					{
						// For example, tag 2, offset 15 and id 40 give attributeNames[2] followed
						// by "+15" and "(40)" in a span with colour index 3.
						String info = ItemDescriptions.attributeNames[attrTypes[i]] + "+" + attrValues[i] + " @{#" + Item.colorHexes[3] + "|(" + itemIds[i] + ")}";
						rows[i].setText(info);
					} else
					{
						rows[i].setText(ForgePanel.qualityNames[i] + GameEngine.getInstance().getResourceString(R.string.wxol_forge_17_text));
					}

			} else
			{
				// Without tags, the three rows get fixed texts instead.
				rows[0].setText(GameEngine.getInstance().getResourceString(R.string.wxol_forge_18_text));
				rows[1].setText(GameEngine.getInstance().getResourceString(R.string.wxol_forge_19_text));
				rows[2].setText(GameEngine.getInstance().getResourceString(R.string.wxol_forge_20_text));
			}
		}
	}

}
