/*
 * Stat sheet for ForgeDialog: a bordered icon, three text lines, then one name/value label pair
 * per ForgeDialog.labels entry, all placed by a flow layout. The constructor builds everything
 * once, and setItem only swaps texts and the icon. Value rows 0 and 1 come from the role itself;
 * rows from index 2 on come from the stats array, which should hold labels.length − 2 entries
 * (fourteen with sixteen labels).
 */
package app.role.forge;

import app.bitmap.BitmapLoader;
import app.data.CharacterStats;
import app.ui.overlay.RoundRectBox;
import ui.shape.BitmapElement;
import ui.shape.SolidElement;
import app.ui.widget.Container;
import app.ui2.ItemGroup;
import app.ui2.TextLabel;
import ui.layout.Arrangers;
import ui.layout2.Element2;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;

import com.game.app.GameEngine;
import com.valnorex.cmge.R;

final class ItemInfoPanel
	extends ItemGroup
{
	final ForgeDialog owner;

	ItemInfoPanel(final ForgeDialog owner)
	{
		// Both arrays are sized from labels, so adding a caption adds a name/value pair.
		this.nameLabels = new TextLabel[ForgeDialog.labels.length];
		this.valueLabels = new TextLabel[ForgeDialog.labels.length];
		this.icon = null;
		this.titleLabel = null;
		this.attrLabel = null;
		this.extraLabel = null;
		this.owner = owner;
		setLayoutListener(Arrangers.FLOW);
		fillBoth();
		setBackground(new SolidElement(0xFF000000));
		
		this.icon = new Container();
		this.icon.setPadding(80, 80);
		this.icon.setInsetAll(5);
		this.icon.setBackground(new RoundRectBox(0xFF000000, 0xFF977643));
		dispatchArrange(this.icon);
		
		final ItemGroup labelStack = new ItemGroup();
		labelStack.setLayoutListener(Arrangers.CENTER_COLUMN);
		labelStack.setBackground(new RoundRectBox(0xFF000000, 0xFF977643));
		labelStack.setPadding(170, 80);
		labelStack.setInsetAll(5);
		
		this.titleLabel = new TextLabel("");
		this.titleLabel.setTextColor(0xFFFDC689);
		this.titleLabel.setFixedSize();
		this.titleLabel.setMargin(30, 3, 0, 0);
		labelStack.dispatchArrange(this.titleLabel);
		
		this.attrLabel = new TextLabel("");
		this.attrLabel.setTextColor(0xFFFFFFFF);
		this.attrLabel.setFixedSize();
		this.attrLabel.setMargin(30, 3, 0, 0);
		labelStack.dispatchArrange(this.attrLabel);
		
		this.extraLabel = new TextLabel("");
		this.extraLabel.setTextColor(0xFFFFFFFF);
		this.extraLabel.setFixedSize();
		this.extraLabel.setMargin(30, 3, 0, 0);
		labelStack.dispatchArrange(this.extraLabel);
		
		dispatchArrange(labelStack);
		
		for (int i = 0; i < this.nameLabels.length; ++i)
		{
			this.nameLabels[i] = new TextLabel("");
			// An ARGB value of -1 is opaque white, the same as 0xFFFFFFFF.
			this.nameLabels[i].setTextColor(-1);
			this.nameLabels[i].setFixedHeight();
			this.nameLabels[i].setPadding(64, 18);
			this.nameLabels[i].setInsetXY(5, 7);
			this.nameLabels[i].setText(ForgeDialog.labels[i]);
			this.nameLabels[i].setTextSize(16);
			dispatchArrange(this.nameLabels[i]);
			this.valueLabels[i] = new TextLabel("");
			this.valueLabels[i].setBackground(new RoundRectBox(0xFF000000, 0xFF977643));
			this.valueLabels[i].setTextColor(0xFFF39800);
			this.valueLabels[i].setPadding(58, 18);
			this.valueLabels[i].setInsetXY(0, 7);
			this.valueLabels[i].setTextSize(16);
			dispatchArrange(this.valueLabels[i]);
		}
		
	}
	
	/**
	 * role must not be null because it is dereferenced at once. stats may be null.
	 */
	public final void setItem(final CharacterStats role, int stats[])
	{
		// The icon is replaced only for a positive rank; with rank zero or less, the previous
		// role's icon stays.
		final short rank = role.getRank();
		if (rank > 0)
		{
			Element2 element = new BitmapElement(BitmapLoader.getTitleImage(rank));
			element.setAlign(HorizontalAlign.Center, VerticalAlign.Center);
			this.icon.setBackground(element);
		}
		
		this.titleLabel.setText(role.getLabel());
		// The lowestModeIndex result indexes sectNames directly, so it must be within that array's
		// bounds.
		this.attrLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_role_role_48_text) + ":    " + CharacterStats.sectNames[role.lowestModeIndex()]);
		this.extraLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_role_role_49_text) + ":    " + role.getTitle());
		this.valueLabels[0].setText("  " + (int) role.getLevel());
		this.valueLabels[1].setText("  " + role.getMp());
		// stats[i] fills valueLabels[i + 2], so fourteen entries fill rows 2 to 15. More entries
		// than labels.length − 2 throw ArrayIndexOutOfBoundsException; fewer leave the later rows
		// with their old text.
		if (stats != null)
		{
			for (int i = 0; i < stats.length; ++i)
			{
				this.valueLabels[i+2].setText("  " + stats[i]);
			}
		}
		else
		{
			// Without stats, every row from index 2 is emptied while level and MP stay.
			for (int i = 2; i < this.valueLabels.length; ++i)
			{
				this.valueLabels[i].setText("");
			}
		}
	}
	
	final TextLabel[] nameLabels;
	final TextLabel[] valueLabels;
	Container icon;
	TextLabel titleLabel;
	TextLabel attrLabel;
	TextLabel extraLabel;
}
