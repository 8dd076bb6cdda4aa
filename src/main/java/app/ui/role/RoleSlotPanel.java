/*
 * Builds one panel that shows a single UnitStats record: a portrait, name, level, sect, note, rich
 * description, four stat labels and a button. showRole writes the record into role and into every
 * label. The button's RoleSlotEnterListener later reads role to send it.
 */
package app.ui.role;

import app.bitmap.BitmapLoader;
import app.data.CharacterStats;
import app.ui.draw.ImageView2;
import app.ui.widget.Container;
import app.ui2.ItemGroup;
import app.ui2.RichTextLabel;
import app.ui2.StyledShape;
import app.ui2.TextLabel;
import app.net.world.UnitStats;
import com.game.app.GameEngine;
import com.valnorex.cmge.R;
import ui.layout.Arrangers;
import ui.layout2.HorizontalAlign;
import ui.shape.BitmapElement;

final class RoleSlotPanel extends ItemGroup {
	final RoleSelectPage owner;
	TextLabel[] attributeViews;
	Container portrait;
	TextLabel nameLabel;
	TextLabel levelLabel;
	TextLabel sectLabel;
	TextLabel skillLabel;
	RichTextLabel descriptionLabel;
	StyledShape actionButton;
	UnitStats role;

	RoleSlotPanel(final RoleSelectPage owner) {
		// Four stat labels, one for each entry of RoleSelectPage.menuLabels.
		this.attributeViews = new TextLabel[4];
		this.owner = owner;
		this.setPaddingLeft(240);
		this.setBackground(ImageView2.create(R.drawable.npcdialog_skin));
		this.setInsetAll(10);
		this.dispatchArrange(this.portrait = new Container());
		this.portrait.setPadding(64, 64);
		this.dispatchArrange(this.nameLabel = new TextLabel(" ", -1, 20));
		this.nameLabel.setFixedSize();
		// A left margin of 74 is the portrait's padding of 64 plus a gap of 10.
		this.nameLabel.setMargin(74, 0, 0, 0);
		this.dispatchArrange(this.levelLabel = new TextLabel(" ", -1, 20));
		this.levelLabel.setFixedSize();
		// A top margin equal to the name label's height stacks the level label directly under it.
		this.levelLabel.setMargin(74, this.nameLabel.getHeight(), 0, 0);
		final ItemGroup panel = new ItemGroup();
		panel.fillWidth();
		panel.setLayoutListener(Arrangers.CENTER_COLUMN);
		// The column starts 68 down, past the portrait's padding of 64.
		panel.setMargin(0, 68, 0, 0);
		this.dispatchArrange(panel);
		this.sectLabel = new TextLabel(" ", -1, 20);
		this.sectLabel.setFixedSize();
		panel.dispatchArrange(this.sectLabel);
		this.skillLabel = new TextLabel(" ", -1, 20);
		this.skillLabel.setFixedSize();
		panel.dispatchArrange(this.skillLabel);
		this.descriptionLabel = new RichTextLabel(" ", -1, 20);
		this.descriptionLabel.fillWidth();
		this.descriptionLabel.setFixedHeight();
		panel.dispatchArrange(this.descriptionLabel);
		final ItemGroup panel2 = new ItemGroup();
		panel2.fillWidth();
		// Reserves two sectLabel heights of padding above the stat grid.
		panel2.setPaddingTop(this.sectLabel.getHeight() * 2);
		panel.dispatchArrange(panel2);
		for (int i = 0; i < this.attributeViews.length; ++i) {
			this.attributeViews[i] = new TextLabel(RoleSelectPage.menuLabels[i], -16523522, 20);
			this.attributeViews[i].setFixedSize();
		}
		// The stat labels form a two-by-two grid: 0 on the left, 1 right-aligned, and 2 and 3 as
		// the same pair pushed down by label 0's height.
		panel2.dispatchArrange(this.attributeViews[0]);
		this.attributeViews[1].setHorizontalAlign(HorizontalAlign.Right);
		this.attributeViews[1].setMargin(0, 0, 10, 0);
		panel2.dispatchArrange(this.attributeViews[1]);
		this.attributeViews[2].setMargin(0, this.attributeViews[0].getHeight(), 0, 0);
		panel2.dispatchArrange(this.attributeViews[2]);
		this.attributeViews[3].setHorizontalAlign(HorizontalAlign.Right);
		this.attributeViews[3].setMargin(0, this.attributeViews[0].getHeight(), 10, 0);
		panel2.dispatchArrange(this.attributeViews[3]);
		(this.actionButton = new StyledShape(GameEngine.getInstance().getResourceString(R.string.wxol_role_8_text))).setPadding(100, 36);
		this.actionButton.setHorizontalAlign(HorizontalAlign.Center);
		this.actionButton.setMargin(0, this.skillLabel.getHeight(), 0, 0);
		this.actionButton.setClickListener(new RoleSlotEnterListener(this, owner));
		panel.dispatchArrange(this.actionButton);
	}

	/**
	 * info must be non-null, since every field is read without a check. The role stored here is
	 * what the button later sends.
	 */
	final void showRole(final UnitStats info) {
		this.role = info;
		this.nameLabel.setText(info.getTitle());
		// Power is truncated to int and follows a colon separator.
		this.levelLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_skill_4_text)
				+ ":" + (int) info.getPower());
		this.sectLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_role_role_48_text)
				+ ":" + CharacterStats.sectNameFromMask((int) info.getRank()));
		this.skillLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_role_role_49_text)
				+ ":" + info.getNote());
		this.descriptionLabel.setRichText(info.getCaption());
		// The top padding is eight sectLabel heights plus 78. With a height of 24 this gives 24 ×
		// 8 + 78 = 270.
		this.setPaddingTop(this.sectLabel.getHeight() * 8 + 78);
		this.portrait.setBackground(new BitmapElement(BitmapLoader.getTitleImage(info.getPortraitId())));
		this.attributeViews[0].setText(RoleSelectPage.menuLabels[0] + info.getSpeed());
		// Stat labels 1 to 3 take slot values 0 to 2, so getSlots needs at least three entries.
		this.attributeViews[1].setText(RoleSelectPage.menuLabels[1] + (int) info.getSlots()[0]);
		this.attributeViews[2].setText(RoleSelectPage.menuLabels[2] + (int) info.getSlots()[1]);
		this.attributeViews[3].setText(RoleSelectPage.menuLabels[3] + (int) info.getSlots()[2]);
	}
}
