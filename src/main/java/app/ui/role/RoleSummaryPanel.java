/*
 * Builds a compact card with a portrait, three text lines and a button. Clicks on the boxed card
 * body go to RoleCardTipListener and clicks on the button go to RoleCardSelectListener; each
 * listener is given this panel and the page.
 */
package app.ui.role;

import app.net.world.UnitStats;
import app.ui.overlay.RoundRectBox;
import app.ui.widget.Container;
import app.ui2.ItemGroup;
import app.ui2.StyledShape;
import app.ui2.TextLabel;
import com.game.app.GameEngine;
import com.valnorex.cmge.R;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;

final class RoleSummaryPanel extends ItemGroup {
	Container portrait;
	TextLabel nameLabel;
	TextLabel sectLabel;
	TextLabel levelLabel;
	StyledShape actionButton;
	UnitStats role;
	final RoleSelectPage owner;

	RoleSummaryPanel(final RoleSelectPage owner) {
		this.owner = owner;
		this.setWeightAndPriority(24, 100);
		this.setInsetAll(5);
		final ItemGroup panel = new ItemGroup();
		panel.fillWidth();
		panel.setInsetAll(5);
		panel.setBackground(new RoundRectBox(-16777216, -11322075));
		// The click target is the inner boxed panel, not the whole card, so the button added below
		// keeps its own listener.
		panel.setClickListener(new RoleCardTipListener(this, owner));
		this.dispatchArrange(panel);
		this.portrait = new Container();
		this.portrait.setPadding(54, 54);
		this.portrait.setVerticalAlign(VerticalAlign.Center);
		this.portrait.setBackground(new RoundRectBox(-16777216, -11322075));
		panel.dispatchArrange(this.portrait);
		this.nameLabel = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_role_14_text), -1, 20);
		this.nameLabel.setFixedSize();
		// The text lines sit 64 in from the left, beside the portrait. Each later line's top
		// margin subtracts 2 more: with a height of 24 the offsets are -2, 20 and 42.
		this.nameLabel.setMargin(64, -2, 0, 0);
		panel.dispatchArrange(this.nameLabel);
		this.sectLabel = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_role_role_56_text), -1, 20);
		this.sectLabel.setFixedSize();
		this.sectLabel.setMargin(64, this.nameLabel.getHeight() - 4, 0, 0);
		panel.dispatchArrange(this.sectLabel);
		this.levelLabel = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_skill_4_text), -1, 20);
		this.levelLabel.setFixedSize();
		this.levelLabel.setMargin(64, this.nameLabel.getHeight() * 2 - 6, 0, 0);
		panel.dispatchArrange(this.levelLabel);
		// Three line heights of top padding, 72 for a height of 24, reserve space for the three
		// text lines placed by margin.
		panel.setPaddingTop(this.nameLabel.getHeight() * 3);
		(this.actionButton = new StyledShape(GameEngine.getInstance().getResourceString(R.string.wxol_role_8_text))).setPadding(80, 34);
		this.actionButton.setAlignment(HorizontalAlign.Center, VerticalAlign.Bottom);
		this.actionButton.setClickListener(new RoleCardSelectListener(this, owner));
		this.dispatchArrange(this.actionButton);
	}
}
