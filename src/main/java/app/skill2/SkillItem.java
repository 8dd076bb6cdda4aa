/*
 * Builds one row of the skill list. It has a right-hand block with two upgrade buttons and an
 * already-learned label, and a column with the skill's name, required level, rich description and
 * cost. setSkill stores the Item and calls refresh. refresh sets the buttons' enabled state and
 * click listeners from the skill's enabled flag and switch 99. It then fills the labels from the
 * skill, the player's matching stats entry and the currency of the skill's cost kind.
 * SkillPanel.applyChanges calls refresh again when a change list reports a skill of the same size.
 */
package app.skill2;

import app.data.CharacterStats;
import app.item.SwitchState;
import app.items.Item;
import app.model.CurrencyRecord;
import app.net.listener.PacketHandler;
import app.player.PlayerState;
import app.ui.widget.Container;
import app.ui2.ItemGroup;
import app.ui2.RichTextLabel;
import app.ui2.StyledShape;
import app.ui2.TextLabel;
import com.game.app.GameEngine;
import com.valnorex.cmge.R;
import ui.layout.Arrangers;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import ui.shape.SolidElement;

final class SkillItem extends ItemGroup {
	
	/**
	 * This is null until setSkill runs, and refresh dereferences it, so refresh must only run
	 * after a skill is set. Rows built from SkillRegistry.getByType hold the registry's own Item
	 * objects, so updates made there show up here.
	 */
	Item skill;
	final SkillPanel panel;
	
	/**
	 * There is one listener per row, reused on every refresh rather than created each time. Each
	 * reads this.skill when clicked, so it sends whatever skill is set at that moment.
	 */
	private PacketHandler events_learn = new LearnClickHandler(this);
	private PacketHandler events_update = new UpgradeClickHandler(this);
	
	StyledShape upgradeButton;
	StyledShape upgradeRightButton;
	TextLabel alreadyLearnedLabel;
	TextLabel artsOneLabel;
	TextLabel artsTwoLabel;
	RichTextLabel artsThreeText;
	RichTextLabel artsFourText;

	
	/**
	 * Only builds widgets. No skill is set, so nothing here reads skill and refresh is not called.
	 */
	SkillItem(SkillPanel panel) {
		this.panel = panel;
		this.setWeightAndPriority(100, 30);
		
		ItemGroup cWrapperRBtn = new ItemGroup();
		cWrapperRBtn.setPaddingLeft(100);
		cWrapperRBtn.fillHeight();
		cWrapperRBtn.setAlignment(HorizontalAlign.Right, VerticalAlign.Center);
		cWrapperRBtn.setMargin(0, 0, 10, 0);
		this.dispatchArrange(cWrapperRBtn);
		
		Container cWrapperSpace = new Container();
		cWrapperSpace.setWidthPercent(98);
		cWrapperSpace.setAlignment(HorizontalAlign.Center, VerticalAlign.Bottom);
		cWrapperSpace.setBackground(new SolidElement(0xFFFACC89));
		cWrapperSpace.setPaddingTop(1);
		this.dispatchArrange(cWrapperSpace);
		
		
		// Populate block with buttons and static widgets
		this.upgradeButton = new StyledShape(GameEngine.getInstance().getResourceString(R.string.wxol_upgrade_im));
		this.upgradeButton.setPadding(100, 36);
		this.upgradeButton.setMargin(0, 10, 0, 0);
		cWrapperRBtn.dispatchArrange(this.upgradeButton);
		
		this.upgradeRightButton = new StyledShape(GameEngine.getInstance().getResourceString(R.string.wxol_upgrade_im_right));
		this.upgradeRightButton.setVerticalAlign(VerticalAlign.Bottom);
		this.upgradeRightButton.setMargin(0, 0, 0, 10);
		this.upgradeRightButton.setPadding(100, 36);
		cWrapperRBtn.dispatchArrange(this.upgradeRightButton);
		
		this.alreadyLearnedLabel = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_already_learn), 0xFFFF0000, 20);
		this.alreadyLearnedLabel.enableOutline();
		this.alreadyLearnedLabel.setOutlineColor(-256);
		this.alreadyLearnedLabel.fillBoth();
		this.alreadyLearnedLabel.setTextStyle(HorizontalAlign.Center);
		cWrapperRBtn.dispatchArrange(this.alreadyLearnedLabel);
		
		ItemGroup cWrapper = new ItemGroup();
		cWrapper.setWeightAndPriority(70, 100);
		cWrapper.setLayoutListener(Arrangers.CENTER_COLUMN);
		this.dispatchArrange(cWrapper);
		
		// Populate block with title and description labels
		ItemGroup artsContent = new ItemGroup();
		artsContent.setWeightAndPriority(100, 30);
		artsContent.setMargin(0, 5, 0, 0);
		artsContent.setLayoutListener(Arrangers.ROW);
		
		cWrapper.dispatchArrange(artsContent);
		
		this.artsOneLabel = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_arts_1_text), 0xFF04C4C4, 20);
		this.artsOneLabel.setVerticalAlign(VerticalAlign.Center);
		this.artsOneLabel.setMargin(10, 3, 0, 0);
		this.artsOneLabel.setFixedSize();
		artsContent.dispatchArrange(this.artsOneLabel);
		
		this.artsTwoLabel = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_arts_2_text), 0xFF00FF00, 20);
		this.artsTwoLabel.setVerticalAlign(VerticalAlign.Center);
		this.artsTwoLabel.setMargin(5, 3, 0, 0);
		this.artsTwoLabel.setFixedSize();
		artsContent.dispatchArrange(this.artsTwoLabel);
		
		this.artsThreeText = new RichTextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_arts_3_text), 0xFFFACC89, 18);
		this.artsThreeText.setWeightAndPriority(98, 45);
		this.artsThreeText.setMargin(10, 0, 0, 0);
		cWrapper.dispatchArrange(this.artsThreeText);
		
		this.artsFourText = new RichTextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_arts_4_text), 0xFFFACC89, 18);
		this.artsFourText.setMargin(10, 0, 0, 0);
		this.artsFourText.setWidthPercent(98);
		this.artsFourText.setFixedHeight();
		cWrapper.dispatchArrange(this.artsFourText);
	}
	
	final void refresh() {
		if (this.skill.isEnabled()) { // If it's learned...
			this.alreadyLearnedLabel.setEnabled(true);
			this.upgradeButton.setEnabled(false);
			this.upgradeRightButton.setEnabled(false);
			this.upgradeButton.setClickListener(null);
		} else { // If it's not already learned yet...
			this.upgradeButton.setEnabled(true);
			
			// Check if "Switch 99" is enabled to show upgrade btn
			if (SwitchState.shared.isSwitchOn((short) 99)) {
				this.upgradeRightButton.setEnabled(true);
				// The left button's second margin value is 10 beside the right button and 25 when
				// the right button is disabled. The constructor starts it at 10.
				this.upgradeButton.setMargin(0, 10, 0, 0);
				this.upgradeRightButton.setClickListener(this.events_update);
			} else {
				this.upgradeRightButton.setEnabled(false);
				this.upgradeButton.setMargin(0, 25, 0, 0);
			}
			
			this.alreadyLearnedLabel.setEnabled(false);
			this.upgradeButton.setClickListener(this.events_learn);
		}
		
		// Set content for upper block
		this.artsOneLabel.setText(this.skill.getLabel());
		
		// Grey out the requirement while the career level is below it
		CharacterStats carrer = PlayerState.INSTANCE.getPlayer().findEntry(this.skill.getOrdinal());
		if (carrer.getLevel() < this.skill.getPriority()) {
			this.artsTwoLabel.setTextColor(0xFF888888);
		} else {
			this.artsTwoLabel.setTextColor(0xFF00FF00);
		}
		// Priority is cast to int before concatenation so it prints as a whole number. With
		// priority 30 the label ends in "30)".
		this.artsTwoLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_arts_5_text) + (int) this.skill.getPriority() + ")");
		
		// Set contents for description block
		this.artsThreeText.setRichText(this.skill.getDescription());
		
		// The cost text is one rich-text string. @{#...} tokens carrying ARGB values separate the
		// prefix, the currency name taken from CurrencyRecord.NAMES by the cost kind, and the
		// bracketed amounts.
		StringBuilder res = new StringBuilder();
		res.append("@{#fffacc89}").append(GameEngine.getInstance().getResourceString(R.string.wxol_arts_6_text)).append("@{#FF00AEEF}");
		res.append(CurrencyRecord.NAMES[this.skill.getDetail().getKind()]).append("@{#FFFFFFFF}");
		res.append('(');
		CurrencyRecord record = PlayerState.INSTANCE.getCurrencyByKind(this.skill.getDetail().getKind());
		// The held amount comes from the player's currency of the same kind. Example: 200 held of
		// 500 gives "(200/500)" in the current color. 800 held gives the green run "500/500",
		// which prints the required amount on both sides.
		if (record.getAmount() >= this.skill.getDetail().getAmount())
			res.append("@{#FF00FF00}").append(this.skill.getDetail().getAmount()).append('/').append(this.skill.getDetail().getAmount()).append("@{#FFFFFFFF}");
		else res.append(record.getAmount()).append('/').append(this.skill.getDetail().getAmount());
		
		this.artsFourText.setRichText(res.append(')').toString());
	}
	
	/**
	 * Rows enter through here, because refresh needs the skill assigned first.
	 */
	final void setSkill(Item skill) {
		this.skill = skill;
		this.refresh();
	}
}
