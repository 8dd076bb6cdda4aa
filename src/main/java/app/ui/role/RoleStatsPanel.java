/*
 * Builds one offer card from four layers: a disabled full-size frame layer and a 64 by 64 portrait
 * container. On top of those sit a column of title, subtitle and skill labels, and a flow of four
 * stat labels. The fields are filled elsewhere; the only behaviour wired here is the click
 * listener, which opens the tip for role.
 */
package app.ui.role;

import app.net.world.UnitStats;
import app.ui.overlay.RoundRectBox;
import app.ui.widget.Container;
import app.ui2.ItemGroup;
import app.ui2.TextLabel;
import ui.layout.Arrangers;

/**
 * One of the four offers on RoleSelectPage: portrait, title, sect, skill and the four stats, with
 * a frame that RoleSelectEventHandler shows for tier 2. A tap opens RoleInfoPanel for the offer.
 */
final class RoleStatsPanel extends ItemGroup {
	final RoleSelectPage owner;
	/**
	 * Set from each 8330, 8332 or 8342 grid; null until the first arrives.
	 */
	UnitStats role;
	Container frameImage;
	Container portrait;
	TextLabel titleLabel;
	TextLabel subtitleLabel;
	TextLabel skillLabel;
	/**
	 * One per entry of RoleSelectPage.menuLabels, which they start with.
	 */
	TextLabel[] statLabels;

	RoleStatsPanel(final RoleSelectPage owner) {
		this.owner = owner;
		// Four labels, and the loop reads menuLabels[0] to menuLabels[3], so menuLabels must have
		// at least four entries.
		this.statLabels = new TextLabel[4];
		// Two cards to a row of the page's flow block.
		this.setWeightAndPriority(48, 48);
		this.setInsetAll(5);
		this.setBackground(new RoundRectBox(-16777216, -11322075));
		this.frameImage = new Container();
		this.frameImage.fillBoth();
		this.frameImage.setEnabled(false);
		this.dispatchArrange(this.frameImage);
		this.portrait = new Container();
		this.portrait.setPadding(64, 64);
		this.dispatchArrange(this.portrait);
		final ItemGroup text = new ItemGroup(Arrangers.CENTER_COLUMN);
		text.fillWidth();
		// The 74-pixel offset is the portrait plus 10 of spacing.
		text.setMargin(74, 0, 0, 0);
		this.dispatchArrange(text);
		this.titleLabel = new TextLabel(" ", -1, 20);
		this.titleLabel.setFixedSize();
		text.dispatchArrange(this.titleLabel);
		this.subtitleLabel = new TextLabel(" ", -1, 18);
		this.subtitleLabel.setFixedSize();
		text.dispatchArrange(this.subtitleLabel);
		this.skillLabel = new TextLabel(" ", -1, 18);
		this.skillLabel.setFixedSize();
		text.dispatchArrange(this.skillLabel);
		// The top padding is three title-line heights, read after the labels exist. Example: a
		// 24-pixel line gives 72 pixels.
		text.setPaddingTop(this.titleLabel.getHeight() * 3);
		final ItemGroup stats = new ItemGroup(Arrangers.FLOW);
		stats.fillWidth();
		stats.setMargin(0, 74, 0, 0);
		this.dispatchArrange(stats);
		for (int i = 0; i < this.statLabels.length; ++i) {
			this.statLabels[i] = new TextLabel(RoleSelectPage.menuLabels[i], -16523522, 18);
			// At 45 percent each, two stat labels fit in a row of the flow (90 of 100), so the
			// four stats take two rows. A third label would need 135.
			this.statLabels[i].setWidthPercent(45);
			this.statLabels[i].setFixedHeight();
			stats.dispatchArrange(this.statLabels[i]);
		}
		// The top padding is two stat-line heights, measured from the first label.
		stats.setPaddingTop(this.statLabels[0].getHeight() * 2);
		this.setClickListener(new RoleStatsTipListener(this));
	}
}
