/*
 * Builds its widgets once in the constructor; afterwards setItem only rewrites their texts and the
 * icon. Column headers come from the owning ForgeWindow's static titles, and three resource
 * strings head the rows. setItem fills the icon and summary from a role or blanks them for null,
 * and in both cases resets every value slot to a single space.
 */
package app.role.forge;

import app.bitmap.BitmapLoader;
import app.data.CharacterStats;
import app.ui.overlay.RoundRectBox;
import ui.shape.BitmapElement;
import app.ui.widget.Container;
import app.ui2.ColoredTextLabel;
import app.ui2.ItemGroup;
import app.ui2.TextLabel;
import ui.layout.Arrangers;
import ui.layout.LayoutStrategies;
import ui.layout2.Element2;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;

import com.game.app.GameEngine;
import com.valnorex.cmge.R;

/**
 * Detail pane for one role: icon, a one-line summary, then a flow-laid grid of a header row from
 * the window's titles followed by three labelled rows of four value slots each.
 */
final class ForgeDetailPanel extends ItemGroup
{
	final ForgeWindow owner;
	
	ForgeDetailPanel(final ForgeWindow owner)
	{
		this.owner = owner;
		
		setLayoutListener(LayoutStrategies.fillLastVertical);
		
		fillBoth();
		setInsetAll(10);
		
		this.icon = new Container();
		// The icon area is 64 by 64 and centred horizontally above the summary.
		this.icon.setPadding(64, 64);
		this.icon.setHorizontalAlign(HorizontalAlign.Center);
		dispatchArrange(this.icon);
		
		// The summary starts as empty text; setItem later uses a single space instead when the
		// role is null.
		this.infoLabel = new ColoredTextLabel("", 0xffffffff, 20);
		this.infoLabel.setHorizontalAlign(HorizontalAlign.Center);
		this.infoLabel.setFixedSize();
		dispatchArrange(this.infoLabel);
		
		this.listPanel = new ItemGroup();
		this.listPanel.fillWidth();
		this.listPanel.setLayoutListener(Arrangers.FLOW);
		dispatchArrange(this.listPanel);
		
		// Blank top-left cell so the column headers line up above the value cells; it uses the
		// same 16% width as the row headers below.
		final Container corner = new Container();
		corner.setWeightAndPriority(16, 25);
		corner.setBackground(new RoundRectBox(0, 0xff686868));
		this.listPanel.dispatchArrange(corner);
		
		// One column header per window title; the grid only lines up if there are exactly four
		// titles, matching the four slots per row.
		for (int i = 0; i < ForgeWindow.titles.length; i++)
		{
			// Header weight 21: the 16-wide corner or row header plus four 21-wide cells gives 16
			// + 4 × 21 = 100, so each group of five fills one full line of the flow layout.
			final TextLabel headerLabel = new TextLabel(ForgeWindow.titles[i], 0xfff36b10, 20);
			headerLabel.setWeightAndPriority(21, 25);
			headerLabel.setTextStyle(HorizontalAlign.Center);
			headerLabel.setBackground(new RoundRectBox(0, 0xff686868));
			this.listPanel.dispatchArrange(headerLabel);
		}
		
		// This is the first row header; the three row blocks below differ only in their header
		// string and slot index range (0–3, 4–7, 8–11).
		TextLabel headerLabel = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_role_role_23_text), 0xfff36b10, 20);
		headerLabel.setWeightAndPriority(16, 25);
		headerLabel.setTextStyle(HorizontalAlign.Center);
		headerLabel.setBackground(new RoundRectBox(0, 0xff686868));
		this.listPanel.dispatchArrange(headerLabel);
		
		for (int i = 0; i < 4; i++)
		{
			// Each value label sits inside its own bordered cell group, so the cell keeps the 21
			// weight while the label is centred inside it.
			final ItemGroup rowGroup = new ItemGroup();
			rowGroup.setWeightAndPriority(21, 25);
			rowGroup.setBackground(new RoundRectBox(0, 0xff686868));
			this.listPanel.dispatchArrange(rowGroup);
			this.slots[i] = new ColoredTextLabel(" ", 0xffffffff, 20);
			
			// Highlighting index 3 marks the last column of this row; 7 and 11 do the same for the
			// next two rows.
			if (i == 3)
			{
				this.slots[i].highlight();
			}
			
			this.slots[i].setFixedSize();
			this.slots[i].setAlignment(HorizontalAlign.Center, VerticalAlign.Center);
			rowGroup.dispatchArrange(this.slots[i]);
		}
		
		headerLabel = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_role_role_24_text), 0xfff36b10, 20);
		headerLabel.setWeightAndPriority(16, 25);
		headerLabel.setTextStyle(HorizontalAlign.Center);
		headerLabel.setBackground(new RoundRectBox(0, 0xff686868));
		this.listPanel.dispatchArrange(headerLabel);
		
		for (int i = 4; i < 8; i++)
		{
			final ItemGroup rowGroup = new ItemGroup();
			rowGroup.setWeightAndPriority(21, 25);
			rowGroup.setBackground(new RoundRectBox(0, 0xff686868));
			this.listPanel.dispatchArrange(rowGroup);
			this.slots[i] = new ColoredTextLabel(" ", 0xffffffff, 20);
			
			if (i == 7)
			{
				this.slots[i].highlight();
			}
			
			this.slots[i].setFixedSize();
			this.slots[i].setAlignment(HorizontalAlign.Center, VerticalAlign.Center);
			rowGroup.dispatchArrange(this.slots[i]);
		}
		
		headerLabel = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_role_role_25_text), 0xfff36b10, 20);
		headerLabel.setWeightAndPriority(16, 25);
		headerLabel.setTextStyle(HorizontalAlign.Center);
		headerLabel.setBackground(new RoundRectBox(0, 0xff686868));
		this.listPanel.dispatchArrange(headerLabel);
		
		for (int i = 8; i < 12; i++)
		{
			final ItemGroup rowGroup = new ItemGroup();
			rowGroup.setWeightAndPriority(21, 25);
			rowGroup.setBackground(new RoundRectBox(0, 0xff686868));
			this.listPanel.dispatchArrange(rowGroup);
			this.slots[i] = new ColoredTextLabel(" ", 0xffffffff, 20);
			
			if (i == 11)
			{
				this.slots[i].highlight();
			}
			
			this.slots[i].setFixedSize();
			this.slots[i].setAlignment(HorizontalAlign.Center, VerticalAlign.Center);
			rowGroup.dispatchArrange(this.slots[i]);
		}
	}
	
	/**
	 * A null role clears the icon and summary. Otherwise the summary is label, level plus a
	 * resource suffix, and sect name, each joined by two spaces. For example, a role "A" at level
	 * 12 gives "A  12<suffix>  <sect>".
	 */
	final void setItem(final CharacterStats role)
	{
		if (role != null)
		{
			this.icon.setBackground(new BitmapElement(BitmapLoader.getTitleImage(role.getRank())));
			
			// The int cast makes the level print as a number in the string concatenation.
			this.infoLabel.setText(role.getLabel() + "  " + (int) role.getLevel() + GameEngine.getInstance().getResourceString(R.string.wxol_forge_12_text) + "  " +
				 CharacterStats.sectNameFromMask((int) role.getMode()));
		}
		else
		{
			this.icon.setBackground((Element2)null);
			this.infoLabel.setText(" ");
		}
		
		// Clear all slots
		this.slots[0].setText(" ");
		this.slots[1].setText(" ");
		this.slots[2].setText(" ");
		this.slots[3].setText(" ");
		this.slots[4].setText(" ");
		this.slots[5].setText(" ");
		this.slots[6].setText(" ");
		this.slots[7].setText(" ");
		this.slots[8].setText(" ");
		this.slots[9].setText(" ");
		this.slots[10].setText(" ");
		this.slots[11].setText(" ");
	}
	
	final Container icon;
	/**
	 * Twelve value cells in row-major order, three rows of four, filled by the constructor loops.
	 */
	final ColoredTextLabel[] slots = new ColoredTextLabel[12];
	ColoredTextLabel infoLabel;
	ItemGroup listPanel;
}
