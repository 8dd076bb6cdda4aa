/*
 * Singleton battle screen that lists the player's skills. onStart builds the scrolling list and
 * binds three message ids: one to SkillUpgradeListener and two to RefreshListener. Each onFrame
 * grows the list to the number of descriptors from getParts(), gives each row its descriptor,
 * re-renders it and disables rows past the end. Attach and detach load and release the shared row
 * background.
 */
package app.skill;

import app.data.Descriptor;
import app.data.OptionalFieldRecord;
import app.net.listener.PacketHandler;
import app.net.packet.error.ResponsePacket;
import app.player.PlayerState;
import app.refs.ClassRefThree;
import app.refs.ClassRefZero;
import ui.layout.Arrangers;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import app.ui2.ScrollPanel;

import com.game.app.GameEngine;
import com.game.ui.BattleScreen;
import com.valnorex.cmge.R;

import java.util.List;

public final class SkillPanel extends BattleScreen
{
	/**
	 * Created eagerly, because SkillItem constructors read instance.rowBackground, so rows can only
	 * be built after this field is set.
	 */
	public static SkillPanel instance = new SkillPanel();

	/**
	 * Created in onStart, so the bound handlers and SkillUseListener need onStart to have run.
	 */
	ScrollPanel skillList;
	private final PacketHandler refreshListener = new RefreshListener(this);
	private final PacketHandler upgradeListener = new SkillUpgradeListener(this);
	/**
	 * One background instance shared by every SkillItem row.
	 */
	SkillBackground rowBackground = new SkillBackground();

	private SkillPanel()
	{
		setAlignment(HorizontalAlign.Center, VerticalAlign.Center);
		setWeightAndPriority(90, 90);
	}

	@Override
	protected final void onStart()
	{
		skillList = new ScrollPanel();
		skillList.setLayoutListener(Arrangers.FLOW);
		skillList.disableHorizontal();
		skillList.fillBoth();
		skillList.setHorizontalAlign(HorizontalAlign.Center);
		dispatchArrange(skillList);
		bind(ResponsePacket.opcodeFor((short) 8228), upgradeListener);
		bind(ClassRefThree.idFor((short) 8227), refreshListener);
		bind(ClassRefZero.idFor((short) 8191), refreshListener);
	}

	@Override
	public final void onAttached()
	{
		rowBackground.load();
	}

	@Override
	public final void onDetached()
	{
		rowBackground.unload();
	}

	@Override
	protected final void onFrame()
	{
		OptionalFieldRecord record = PlayerState.INSTANCE.getPlayer();
		Descriptor[] descriptors = record.getParts();
		setTitle(GameEngine.getInstance().getResourceString(R.string.wxol_skill_1_text) + record.getDepth() + ")");
		// The loop re-reads list.size() after each dispatch, so it needs getChildren() to return
		// the live child list. For example, 2 rows and 5 descriptors add three rows.
		List list = skillList.getChildren();
		while (list.size() < descriptors.length)
		{
			skillList.dispatch(new SkillItem());
		}
		for (int i = 0; i < list.size(); i++)
		{
			SkillItem item = (SkillItem) list.get(i);
			if (i < descriptors.length)
			{
				item.skill = descriptors[i];
				item.updateView();
				item.setEnabled(true);
			} else
			{
				// Surplus rows are kept but disabled, along with their last descriptor.
				item.setEnabled(false);
			}
		}
	}
}
