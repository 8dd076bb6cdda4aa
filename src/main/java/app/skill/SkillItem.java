/*
 * One card in the skill list: an icon box and name row, a rich-text description and an action
 * button. SkillPanel.onFrame assigns skill and calls updateView(), which renders the requirement
 * text and sets button availability. RefreshListener calls updateEnabled(), which only recomputes
 * availability. Clicks go to SkillUseListener, which reads skill and actionButton back from this
 * item.
 */
package app.skill;

import app.data.Descriptor;
import app.data.OptionalFieldRecord;
import app.net.listener.PacketHandler;
import app.player.PlayerState;
import ui.layout.Arrangers;
import ui.layout.LayoutStrategies;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import app.ui.draw.ImageView2;
import ui.shape.BitmapElement;
import app.ui.widget.Container;
import app.ui2.ItemGroup;
import app.ui2.RichTextLabel;
import app.ui2.TextLabel;
import app.ui.ThemeButton;

import app.bitmap.BitmapLoader;
import com.game.app.GameEngine;
import com.valnorex.cmge.R;

final class SkillItem extends ItemGroup
{
	/**
	 * Initialised before the constructor body runs, so the button gets a listener already bound to
	 * this item.
	 */
	final PacketHandler useListener = new SkillUseListener(this);
	Descriptor skill;
	Container iconBox;
	TextLabel nameLabel;
	RichTextLabel descLabel;
	ThemeButton actionButton;

	SkillItem()
	{
		setBackground(SkillPanel.instance.rowBackground);
		setLayoutListener(LayoutStrategies.edgeStack);
		setWidthPercent(32);
		setInsetAll(5);
		setInsetAll(2);
		setPaddingTop(190);
		ItemGroup itemgroup = new ItemGroup(Arrangers.FILL_ROW);
		itemgroup.fillWidth();
		itemgroup.setPaddingTop(50);
		iconBox = new Container();
		iconBox.setFixedSize();
		iconBox.setBackground(ImageView2.create(R.drawable.skin_skill_icon_box));
		iconBox.setInsetAll(5);
		iconBox.setInsetAll(2);
		itemgroup.dispatchArrange(iconBox);
		nameLabel = new TextLabel("", -1, 20);
		nameLabel.setAlignment(HorizontalAlign.Center, VerticalAlign.Center);
		itemgroup.dispatchArrange(nameLabel);
		dispatchArrange(itemgroup);
		descLabel = new RichTextLabel("", -16716959, 18);
		descLabel.fillWidth();
		descLabel.setFixedSize();
		dispatchArrange(descLabel);
		actionButton = new ThemeButton(GameEngine.getInstance().getResourceString(R.string.wxol_skill_2_text), -1, 20);
		actionButton.setAlignment(HorizontalAlign.Center, VerticalAlign.Bottom);
		actionButton.setMarginXY(12, 6);
		actionButton.setClickListener(useListener);
		dispatchArrange(actionButton);
	}

	/**
	 * Renders from skill, so skill must be assigned before this is called.
	 */
	final void updateView()
	{
		boolean canUpgrade = true;
		OptionalFieldRecord record = PlayerState.INSTANCE.getPlayer();
		// Scale 30 passes at level 30 and fails at level 29. Scale 0 or below always fails, so the
		// button is never available for such a skill.
		boolean levelOk = skill.getScale() > 0 && record.getEntries()[0].getLevel() >= skill.getScale();
		// Inclusive check, e.g. depth 100 against timestamp 100 passes.
		boolean expOk = record.getDepth() >= skill.getTimestamp();
		iconBox.setForeground(new BitmapElement(BitmapLoader.getItemIcon(skill.getWeight())));
		nameLabel.setText(skill.getLabel() + " (" + (int) skill.getRank() + GameEngine.getInstance().getResourceString(R.string.wxol_forge_12_text) + ")");
		StringBuilder build = new StringBuilder(skill.getTag());
		// Requirement lines are added only for a positive scale. Scale 0 adds one alternative
		// line, and a negative scale adds nothing after the tag text.
		if (skill.getScale() > 0)
		{
			build.append("\n@{#FFFFFFFF}" + GameEngine.getInstance().getResourceString(R.string.wxol_skill_3_text) + "\n");
			build.append(" " + GameEngine.getInstance().getResourceString(R.string.wxol_skill_4_text));
			// Unmet numbers go in a separate colour span, and the markup switches back to white
			// before the unit text.
			if (levelOk)
				build.append(skill.getScale()).append(GameEngine.getInstance().getResourceString(R.string.wxol_forge_12_text));
			else
				build.append("@{#FFFF0000}").append(skill.getScale()).append("@{#FFFFFFFF}" + GameEngine.getInstance().getResourceString(R.string.wxol_forge_12_text));
			build.append("," + GameEngine.getInstance().getResourceString(R.string.wxol_experience_text));
			if (expOk)
				build.append(skill.getTimestamp()).append(GameEngine.getInstance().getResourceString(R.string.wxol_skill_5_text));
			else
				build.append("@{#FFFF0000}").append(skill.getTimestamp()).append("@{#FFFFFFFF}" + GameEngine.getInstance().getResourceString(R.string.wxol_skill_5_text));
		} else if (skill.getScale() == 0)
		{
			build.append("\n@{#FFFFFFFF}" + GameEngine.getInstance().getResourceString(R.string.wxol_skill_6_text));
		}
		descLabel.setRichText(build.toString());
		// canUpgrade is always true, so this equals levelOk && expOk.
		actionButton.setAvailable(levelOk && expOk ? canUpgrade : false);
	}

	/**
	 * Recomputes only the button's availability. Here experience must be strictly greater than the
	 * timestamp, e.g. depth 100 with timestamp 100 leaves the button unavailable.
	 */
	final void updateEnabled()
	{
		OptionalFieldRecord record = PlayerState.INSTANCE.getPlayer();
		boolean levelOK = skill.getScale() > 0 && record.getEntries()[0].getLevel() >= skill.getScale();
		boolean expOK = record.getDepth() > skill.getTimestamp();
		actionButton.setAvailable(levelOK && expOK);
	}
}
