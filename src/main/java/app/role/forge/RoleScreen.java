/*
 * A singleton side screen whose three tabs, one per attribute, each hold a ForgeSlotPanel for the
 * role selected in the preview. The static tables are built at class load, before instance. Player
 * updates reach onFrame through frameListener, and onFrame copies the preview's selected role into
 * selectedRole before refreshing the visible page. The 8265 reply goes to SlotRefreshAction.
 */
package app.role.forge;

import app.data.CharacterStats;
import app.refs.ClassRefOne;
import app.refs.ClassRefZero;
import app.ui2.TabView;
import app.ui2.TextLabel;
import com.game.app.GameEngine;
import com.game.ui.BattleScreen;
import com.valnorex.cmge.R;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;

/**
 * Pill screen (function 30), opened beside the role preview: one tab for each of the three
 * attributes, each a ForgeSlotPanel of six pills for the role selected in RoleScreen2.
 */
public final class RoleScreen extends BattleScreen {
	/**
	 * Icon ids of the eighteen pills, six for each tab in tab order. No icon ids are defined,
	 * so every entry is 0 and getItemIcon falls back to its default icon.
	 */
	static final short[] pillIconIds = new short[18];

	/**
	 * Names of the six pills of a tab; a row shows its name followed by the tab's attribute.
	 */
	static final String[] pillNames = {
		GameEngine.getInstance().getResourceString(R.string.wxol_role_role_1_text),
		GameEngine.getInstance().getResourceString(R.string.wxol_role_role_2_text),
		GameEngine.getInstance().getResourceString(R.string.wxol_role_role_3_text),
		GameEngine.getInstance().getResourceString(R.string.wxol_role_role_4_text),
		GameEngine.getInstance().getResourceString(R.string.wxol_role_role_5_text),
		GameEngine.getInstance().getResourceString(R.string.wxol_role_role_6_text)
	};

	/**
	 * The three attributes, one per tab, in the order of the role's pill levels.
	 */
	static final String[] attributeNames = {
		GameEngine.getInstance().getResourceString(R.string.wxol_role_role_23_text),
		GameEngine.getInstance().getResourceString(R.string.wxol_role_role_24_text),
		GameEngine.getInstance().getResourceString(R.string.wxol_role_role_25_text)
	};

	/**
	 * What the first level of each pill adds; every further level adds 5 less, as StatGrid counts
	 * the totals.
	 */
	static final int[] pillLevelBonuses = {10, 15, 20, 25, 30, 35};

	/**
	 * Created after the tables above, which the constructor reads.
	 */
	public static final RoleScreen instance = new RoleScreen();

	/**
	 * Tab index and attribute index are the same, 0 to 2, and each page is built with its index.
	 */
	TabView roleList;

	/**
	 * Set on each frame from RoleScreen2's preview; the pages read its pill levels.
	 */
	CharacterStats selectedRole;

	private RoleScreen() {
		setTitle(GameEngine.getInstance().getResourceString(R.string.wxol_name_func_30_text));
		setAlignment(HorizontalAlign.Right, VerticalAlign.Center);
		setPadding(300, 400);
		// The role preview stays open beside this screen.
		addBefore(RoleScreen2.previewInstance);
		roleList = new TabView();
		roleList.setPosition((byte) 0);
		roleList.setTabSize(36);
		roleList.fillBoth();
		dispatchArrange(roleList);
		// The loop runs over attributeNames, so adding a name adds a tab.
		for (byte i = 0; i < attributeNames.length; i++) {
			TextLabel head = new TextLabel(attributeNames[i], -1, 20);
			head.setTextStyle(HorizontalAlign.Center);
			head.setPaddingLeft(90);
			roleList.addTab(head, new ForgeSlotPanel(this, i));
		}
		// Selecting tab 0 up front gives onFrame a valid page from the first frame.
		roleList.selectTab(0);
		roleList.setSelectionListener(new ForgeRefreshAction(this));
		// Player updates change the pill levels and counts; the answer to a pill taken (8265)
		// also gives the buttons back.
		bind(ClassRefZero.idFor((short) 8191), frameListener);
		bind(ClassRefOne.idFor((short) 8265), new SlotRefreshAction(this));
	}

	/**
	 * Only the selected page is rebuilt, since a page reads the selected tab as its attribute.
	 */
	@Override
	protected final void onFrame() {
		// The preview's selection is read on every frame, so a role switched there shows here at
		// the next onFrame.
		selectedRole = RoleScreen2.previewInstance.getSelectedRole();
		int selected = roleList.getSelectedIndex();
		// With no role selected, selectedRole is null and no page is refreshed, so the pages keep
		// showing the last role.
		if (selectedRole == null || selected < 0) {
			return;
		}
		((ForgeSlotPanel) roleList.getBody(selected)).refresh();
	}
}
