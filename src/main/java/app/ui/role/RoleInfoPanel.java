/*
 * Builds a dialog that shows one UnitStats record and lets the player confirm it. The constructor
 * lays out a fixed tree of labels, a portrait container and two buttons. showRole then fills those
 * views and stores the record in the package-visible role field. The confirm button's
 * RoleInfoConfirmListener reads that field to serialize and send the record, while the other
 * button's RoleInfoServerListener only calls detach3 on the tooltip manager. One shared panel is
 * created in the static initializer.
 */
package app.ui.role;

import app.bitmap.BitmapLoader;
import app.data.CharacterStats;
import app.net.world.UnitStats;
import app.player.PlayerState;
import app.ui.draw.ImageView2;
import app.ui.widget.Container;
import app.ui2.ItemGroup;
import app.ui2.RichTextLabel;
import app.ui2.StyledShape;
import app.ui2.TextLabel;
import com.game.app.GameEngine;
import com.valnorex.cmge.R;
import ui.layout.Arrangers;
import ui.layout2.VerticalAlign;
import ui.shape.BitmapElement;

public final class RoleInfoPanel extends ItemGroup {
	public static RoleInfoPanel instance;
	private static final String[] attributeLabels;

	static {
		// The panel is built before attributeLabels is filled. This works only because the
		// constructor never reads attributeLabels; only showRole uses it later.
		RoleInfoPanel.instance = new RoleInfoPanel();
		attributeLabels = new String[3];
		RoleInfoPanel.attributeLabels[0] = GameEngine.getInstance().getResourceString(R.string.wxol_role_role_23_text);
		RoleInfoPanel.attributeLabels[1] = GameEngine.getInstance().getResourceString(R.string.wxol_role_role_24_text);
		RoleInfoPanel.attributeLabels[2] = GameEngine.getInstance().getResourceString(R.string.wxol_role_role_25_text);
	}

	/**
	 * Null until showRole is called. RoleInfoConfirmListener skips sending while it is null.
	 */
	UnitStats role;
	private TextLabel titleLabel;
	private TextLabel gradeLabel;
	private TextLabel sectLabel;
	private RichTextLabel descriptionLabel;
	private RichTextLabel detailLabel;
	private TextLabel aptitudeLabel;
	private Container portrait;
	private TextLabel nameLabel;
	private TextLabel creditLabel;
	private TextLabel moneyLabel;
	private StyledShape actionButton;
	private TextLabel[] attributeViews;

	public RoleInfoPanel() {
		this.attributeViews = new TextLabel[3];
		this.setPaddingLeft(360);
		this.setPaddingTop(370);
		this.setBackground(ImageView2.create(R.drawable.npcdialog_skin));
		this.setLayoutListener(Arrangers.VERTICAL_STACK);
		final ItemGroup panel = new ItemGroup();
		panel.fillWidth();
		panel.setPaddingTop(60);
		panel.setLayoutListener(Arrangers.CENTER_ROW);
		// Children are added in the order of these dispatchArrange calls, and the group's arranger
		// lays them out in that order.
		this.dispatchArrange(panel);
		this.portrait = new Container();
		this.portrait.setPadding(50, 50);
		this.portrait.setMargin(10, 0, 0, 0);
		this.portrait.setVerticalAlign(VerticalAlign.Center);
		panel.dispatchArrange(this.portrait);
		final ItemGroup panel2 = new ItemGroup();
		panel2.fillBoth();
		panel2.setMargin(10, 10, 0, 0);
		panel2.setLayoutListener(Arrangers.CENTER_COLUMN);
		panel.dispatchArrange(panel2);
		(this.titleLabel = new TextLabel()).setHeightPercent(50);
		this.titleLabel.setTextColor(-16711936);
		this.titleLabel.setTextSize(20);
		this.titleLabel.setGravity(VerticalAlign.Center);
		panel2.dispatchArrange(this.titleLabel);
		(this.gradeLabel = new TextLabel()).setHeightPercent(50);
		this.gradeLabel.setTextColor(-1);
		this.gradeLabel.setTextSize(18);
		this.gradeLabel.setGravity(VerticalAlign.Center);
		panel2.dispatchArrange(this.gradeLabel);
		(this.sectLabel = new TextLabel()).setFixedSize();
		this.sectLabel.setMargin(10, 0, 0, 0);
		this.sectLabel.setTextColor(-1);
		this.sectLabel.setTextSize(18);
		this.dispatchArrange(this.sectLabel);
		(this.descriptionLabel = new RichTextLabel()).setWidthPercent(96);
		this.descriptionLabel.setFixedHeight();
		this.descriptionLabel.setMargin(10, 0, 0, 0);
		this.descriptionLabel.setTextColor(-1);
		this.descriptionLabel.setTextSize(18);
		this.dispatchArrange(this.descriptionLabel);
		(this.detailLabel = new RichTextLabel()).setWidthPercent(96);
		this.detailLabel.setFixedHeight();
		this.detailLabel.setMargin(10, 10, 0, 0);
		this.detailLabel.setTextColor(-16711681);
		this.detailLabel.setTextSize(18);
		this.dispatchArrange(this.detailLabel);
		final ItemGroup panel3 = new ItemGroup();
		panel3.setWeightAndPriority(100, 20);
		panel3.setLayoutListener(Arrangers.FLOW);
		this.dispatchArrange(panel3);
		(this.aptitudeLabel = new TextLabel()).setWidthPercent(45);
		this.aptitudeLabel.setFixedHeight();
		this.aptitudeLabel.setMargin(10, 5, 0, 0);
		this.aptitudeLabel.setTextColor(-1);
		this.aptitudeLabel.setTextSize(18);
		panel3.dispatchArrange(this.aptitudeLabel);
		// Three attribute rows, matching the three entries of attributeLabels and the three slot
		// values that showRole reads.
		for (int k = 0; k < this.attributeViews.length; ++k) {
			(this.attributeViews[k] = new TextLabel()).setWidthPercent(45);
			this.attributeViews[k].setFixedHeight();
			this.attributeViews[k].setMargin(10, 5, 0, 0);
			this.attributeViews[k].setFixedHeight();
			this.attributeViews[k].setTextColor(-1);
			this.attributeViews[k].setTextSize(18);
			panel3.dispatchArrange(this.attributeViews[k]);
		}
		(this.nameLabel = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_role_1_text), -16724737, 18)).setFixedSize();
		this.nameLabel.setMargin(10, 0, 0, 0);
		this.dispatchArrange(this.nameLabel);
		(this.creditLabel = new TextLabel()).setFixedSize();
		this.creditLabel.setTextColor(-256);
		this.creditLabel.setTextSize(18);
		this.creditLabel.setMargin(10, 0, 0, 0);
		this.dispatchArrange(this.creditLabel);
		(this.moneyLabel = new TextLabel()).setFixedSize();
		this.moneyLabel.setTextColor(-256);
		this.moneyLabel.setTextSize(18);
		this.moneyLabel.setMargin(10, 0, 0, 0);
		this.dispatchArrange(this.moneyLabel);
		final ItemGroup panel4 = new ItemGroup();
		panel4.fillWidth();
		panel4.setLayoutListener(Arrangers.COLUMN_FLOW);
		this.dispatchArrange(panel4);
		(this.actionButton = new StyledShape(GameEngine.getInstance().getResourceString(R.string.wxol_role_2_text))).setPadding(80, 30);
		this.actionButton.setVerticalAlign(VerticalAlign.Bottom);
		this.actionButton.setMargin(0, 0, 0, 5);
		// Both button listeners keep a reference to this panel. The confirm listener reads role at
		// click time, so it sends whatever showRole stored last.
		this.actionButton.setClickListener(new RoleInfoConfirmListener(this));
		panel4.dispatchArrange(this.actionButton);
		final StyledShape closeButton = new StyledShape(GameEngine.getInstance().getResourceString(R.string.wxol_server_1_text));
		closeButton.setPadding(80, 30);
		closeButton.setVerticalAlign(VerticalAlign.Bottom);
		closeButton.setMargin(30, 0, 0, 5);
		closeButton.setClickListener(new RoleInfoServerListener(this));
		panel4.dispatchArrange(closeButton);
	}

	/**
	 * Stores role even when it is null. A null argument leaves every label and the button state as
	 * they were, and makes the confirm listener send nothing.
	 */
	public final void showRole(final UnitStats role) {
		this.role = role;
		if (this.role != null) {
			this.portrait.setBackground(new BitmapElement(BitmapLoader.getTitleImage(this.role.getPortraitId())));
			this.titleLabel.setText(role.getTitle());
			// Power is truncated to int before it is joined between the two resource strings.
			this.gradeLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_skill_4_text)
					+ (int) role.getPower() + GameEngine.getInstance().getResourceString(R.string.wxol_forge_12_text));
			this.sectLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_role_role_56_text)
					+ CharacterStats.sectNameFromMask((int) role.getRank()));
			// The markup token is placed between the resource prefix and the note, inside the text
			// handed to setRichText.
			this.descriptionLabel.setRichText(GameEngine.getInstance().getResourceString(R.string.wxol_role_role_49_text)
					+ "@{#ffffff00}" + role.getNote());
			this.detailLabel.setRichText(role.getCaption());
			this.aptitudeLabel
					.setText(GameEngine.getInstance().getResourceString(R.string.wxol_role_role_55_text) + role.getSpeed());
			// Index k pairs attributeLabels[k] with getSlots()[k], so getSlots must hold at least
			// three values; each value is truncated to int.
			for (int k = 0; k < 3; ++k) {
				this.attributeViews[k].setText(RoleInfoPanel.attributeLabels[k] + (int) role.getSlots()[k]);
			}
			// the button is only shown when the player can pay both costs
			boolean visible = true;
			// The check uses strict greater-than. A cost of 30 against a player value of 30
			// passes; 31 fails, which colors the credit label -65536 and clears visible.
			if (role.getRange() > PlayerState.INSTANCE.getPlayer().getOffset()) {
				this.creditLabel.setTextColor(-65536);
				visible = false;
			} else {
				this.creditLabel.setTextColor(-1);
			}
			this.creditLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_credit_text) + "  " + role.getRange());
			// The same check runs against the player's width value. Either failure alone leaves
			// visible false.
			if (role.getHealth() > PlayerState.INSTANCE.getPlayer().getWidth()) {
				this.moneyLabel.setTextColor(-65536);
				visible = false;
			} else {
				this.moneyLabel.setTextColor(-1);
			}
			this.moneyLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_game_money_text) + "  "
					+ role.getHealth());
			// Example: range 20 with offset 50 passes, but health 100 with width 80 fails, so the
			// button ends up disabled.
			if (visible) {
				this.actionButton.setEnabled(true);
			} else {
				this.actionButton.setEnabled(false);
			}
		}
	}
}
