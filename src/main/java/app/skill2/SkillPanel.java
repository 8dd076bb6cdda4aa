/*
 * Singleton screen with one tab per player stats entry, each tab holding a SkillRow. onFrame adds
 * missing tabs and, until SkillRegistry is initialized, sends request 13392 and empties the rows.
 * Once the 13393 reply has loaded the registry, onFrame labels each tab and fills it with that
 * entry's skills. applyChanges mirrors a 13394 change list into the rows after SkillRegistry has
 * applied it.
 */
package app.skill2;

import app.data.CharacterStats;
import app.items.ItemHolder;
import app.items.ItemHolderList;
import app.net.listener.PacketHandler;
import app.net.packet.error.ResponsePacket;
import app.net.transport.NetMessage;
import app.player.PlayerState;
import app.ui.widget.Container;
import app.ui2.TabView;
import app.ui2.TabViewPainter;
import app.ui2.TextLabel;
import com.game.app.GameEngine;
import com.game.ui.ActionManager;
import com.game.ui.BattleScreen;
import com.valnorex.cmge.R;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;

public final class SkillPanel extends BattleScreen {

	public static SkillPanel instance = new SkillPanel();
	
	/**
	 * Both bindings share this one handler, which tells the opcodes apart itself.
	 */
	private PacketHandler eventListener = new SkillMessageHandler(this);
	
	private TabView rows;


	private SkillPanel() {
		super();
		
		this.setWeightAndPriority(80, 90);
		this.setAlignment(HorizontalAlign.Center, VerticalAlign.Center);
		
		String title = GameEngine.getInstance().getResourceString(R.string.wxol_name_func_98_text);
		this.setTitle(title);
		
		this.rows = new TabView();
		this.rows.setWeightAndPriority(99, 99);
		this.rows.setAlignment(HorizontalAlign.Center, VerticalAlign.Center);
		this.rows.setPosition((byte) 2);
		this.rows.setTabSize(140);
		this.rows.setBackground(new TabViewPainter(0xFF666158));
		
		this.dispatchArrange(this.rows);
		
		// Option: 13393 - Pull Skills
		// Option: 13394 - Changed Skill
		this.bind(ResponsePacket.opcodeFor((short) 13393), eventListener);
		this.bind(ResponsePacket.opcodeFor((short) 13394), eventListener);
	}
	
	/**
	 * SkillRegistry.applyChanges calls this only while the panel is attached, and only after
	 * updating its own list. Refreshed items therefore already see the new enabled state.
	 */
	public final void applyChanges(ItemHolderList holderList) {
		CharacterStats[] careers = PlayerState.INSTANCE.getPlayer().getEntries();
		ItemHolder[] holders = holderList.getBoxes();
		
		for (int i = 0; i < holders.length; ++i) {
			int table;
			// Finds the tab index whose stats type equals the skill's ordinal. Tabs follow the
			// order of getEntries, because onFrame builds them in that order.
			for (table = 0; table < careers.length; ++table) {
				if (careers[table].getType() == holders[i].getItem().getOrdinal())
					break;
			}
			
			SkillRow row = (SkillRow) this.rows.getBody(table);
			ItemHolder holder = holders[i];
			
			switch (holder.getCode()) {
			case 0: // Update current item in list
				Container[] current = row.rowList.getDrawChildren();
				if (current == null) continue;
				// Items are matched by skill size, the same key the registry uses. Only the first
				// match is refreshed, and a list with no children is skipped by continue.
				for (int j = 0; j < current.length; ++j) {
					SkillItem item = (SkillItem) current[j];
					if (item.skill.getSize() == holder.getItem().getSize()) {
						item.refresh(); // update
						break;
					}
				}
				
				break;
			case 1: // Add new item to list
				// Code 1 appends a new item at the end of the row, just as SkillRegistry appends
				// new skills to the end of its list.
				SkillItem item = new SkillItem(row.panel);
				item.setSkill(holder.getItem());
				row.rowList.dispatch(item);
				break;
			
			default:
				break;
			}
		}
	}
	
	@Override
	public final void onFrame() {
		CharacterStats[] careers = PlayerState.INSTANCE.getPlayer().getEntries();
		
		// Make sure there is one tab per career
		while (this.rows.getTabCount() < careers.length) {
			// Tabs are only ever added. Surplus tabs left from a longer entry list are disabled
			// further down instead of removed.
			TextLabel label = new TextLabel("", -1, 20);
			label.fillWidth();
			label.setPaddingTop(36);
			label.setMargin(10, 0, 0, 0);
			
			SkillRow tab = new SkillRow(this);
			this.rows.addTab(label, tab);
		}
		
		// Before the registry is loaded, the request is sent and the rows are emptied.
		// SkillMessageHandler calls onFrame again when the reply arrives.
		if (SkillRegistry.instance.initialized == false) {
			ActionManager.addAction((short) 13392, (short) 13393);
			NetMessage request = NetMessage.createOutgoing((short) 13392); // Pull all skills for player
			GameEngine.getInstance().getScene().send(request);
			for (int i = 0; i < this.rows.getTabCount(); ++i) {
				Container body = this.rows.getBody(i);
				if (i < careers.length) // Only show rows for listed careers
					((SkillRow)body).setSkills(null);
			}
		} else {
			for (int i = 0; i < this.rows.getTabCount(); ++i) {
				Container head = this.rows.getHead(i);
				Container body = this.rows.getBody(i);

				if (i < careers.length) {
					((TextLabel)head).setText(careers[i].getLabel());
					head.setEnabled(true);
					((SkillRow)body).setSkills(SkillRegistry.instance.getByType(careers[i].getType()));
				} else
					head.setEnabled(false);
			}
			
			// Keeps the selection on an enabled tab. With 3 entries and tab 4 selected, tab 2 is
			// chosen.
			if (this.rows.getSelectedIndex() >= careers.length)
				this.rows.selectTab(careers.length - 1);
		}
	}
}
