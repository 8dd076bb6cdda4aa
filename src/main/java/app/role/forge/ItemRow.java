/*
 * One clickable row for a role in ItemListPage: an icon from the role's rank, the role's label on
 * top, and level with sect below. A click runs an ItemRowClickListener that holds the role and the
 * owning ForgeWindow.
 */
package app.role.forge;

import app.bitmap.BitmapLoader;
import app.data.CharacterStats;
import app.ui.overlay.RoundRectBox;
import ui.shape.BitmapElement;
import app.ui.widget.Container;
import app.ui2.ItemGroup;
import app.ui2.TextLabel;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;

import com.game.app.GameEngine;
import com.valnorex.cmge.R;

final class ItemRow extends ItemGroup
{
	final ForgeWindow owner;
	
	ItemRow(final ForgeWindow owner, final CharacterStats role)
	{
		this.owner = owner;
		
		setWidthPercent(98);
		setHorizontalAlign(HorizontalAlign.Center);
		setPaddingTop(74);
		setBackground(new RoundRectBox(0, 0xff533d25));
		setMargin(0, 10, 0, 0);
		
		final Container icon = new Container();
		icon.setPadding(64, 64);
		icon.setVerticalAlign(VerticalAlign.Center);
		icon.setMargin(5, 0, 0, 0);
		icon.setBackground(new BitmapElement(BitmapLoader.getTitleImage(role.getRank())));
		dispatchArrange(icon);
		
		final TextLabel nameLabel = new TextLabel(role.getLabel(), 0xffffffff, 20);
		nameLabel.setFixedSize();
		// A left margin of 74 clears the 64-px icon and its 5-px margin with a 5-px gap: 5 + 64 +
		// 5 = 74.
		nameLabel.setMargin(74, 10, 0, 0);
		dispatchArrange(nameLabel);
		
		final TextLabel infoLabel = new TextLabel((int) role.getLevel() + GameEngine.getInstance().getResourceString(R.string.wxol_forge_12_text) + "  " + CharacterStats.sectNameFromMask((int) role.getMode()), 
			0xffffffff, 
			20);
		infoLabel.setFixedSize();
		// The info line is anchored to the bottom with 10 px below it, while the name sits 10 px
		// from the top, giving two lines in one row.
		infoLabel.setVerticalAlign(VerticalAlign.Bottom);
		infoLabel.setMargin(74, 0, 0, 10);
		dispatchArrange(infoLabel);
		
		// The listener keeps this row and reaches the ForgeWindow through the row's owner field.
		setClickListener(new ItemRowClickListener(this, owner, role));
	}
}
