/*
 * Shows a tabbed grid of character entries, one tab per entry, with a title built from the first
 * entry's label and an optional count. There are two screens. The screen in instance is filled by
 * showRoles, which stores a record holding only a type code and attaches the screen; onAttached
 * then sends a request for that type. The screen in previewInstance takes the player's own record
 * in onStart. onFrame turns the current record into tabs and panels, and it is rerun whenever the
 * record changes while the screen is visible. When the shown record is the player's, each panel
 * also gets function buttons gated by shared switches.
 */
package app.role.forge;

import app.data.CharacterStats;
import app.data.OptionalFieldRecord;
import app.item.SwitchState;
import app.menu.MenuAction;
import app.net.listener.PacketHandler;
import app.net.transport.NetMessage;
import app.player.PlayerState;
import app.refs.ClassRefZero;
import app.store2.ShopPanel;
import app.ui.draw.ImageView2;
import app.ui.widget.Container;
import app.ui2.Dialogs;
import app.ui2.StyledShape;
import app.ui2.TabView;
import app.ui2.TabViewPainter;
import com.game.app.GameEngine;
import com.game.ui.BattleScreen;
import com.valnorex.cmge.R;
import ui.layout2.Element2;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import ui.text.TextElement;

/**
 * Role selection menu.
 * 角色菜单
 *
 */
public final class RoleScreen2 extends BattleScreen {
	// 角色列表菜单
	public static final RoleScreen2 instance = new RoleScreen2();
	
	/**
	 * Second screen, which shows the player's own record; onStart binds it to a different handler,
	 * and onAttached sends no request for it.
	 */
	public static final RoleScreen2 previewInstance = new RoleScreen2();
	
	/**
	 * Created on the first showPopup call and kept for reuse.
	 */
	ForgeDialog popup = null;
	
	/**
	 * Built once, on the first onStart; later starts keep it.
	 */
	Element2 gridBackground = null;
	
	/**
	 * Record whose entries become tabs; it is null until showRoles, setRoster or, on
	 * previewInstance, onStart sets it, and onFrame does nothing while it is null.
	 */
	OptionalFieldRecord roleList = null;
	
	/**
	 * Recreated on each onStart; getSelectedRole and getSelectedIndex treat null as no selection.
	 */
	TabView grid = null;
	
	/**
	 * Bound in onStart only on previewInstance.
	 */
	private PacketHandler selectListener = new RefreshHandler(this);
	
	/**
	 * Set as the grid's tab selection listener.
	 */
	private final PacketHandler gridListener = new RefreshAllHandler(this);
	
	PacketHandler portraitListener = new CloseHandler(this);
	
	/**
	 * Click listener of the func32 buttons placed on tabs after the first.
	 */
	private PacketHandler leaveListener = new PermissionCheckHandler(this);
	
	/**
	 * Handler passed to the confirmation dialog from showConfirm.
	 */
	private PacketHandler confirmListener = new ForgeRequestHandler(this);
	
	/**
	 * Private, so the two static fields are the only screens of this type.
	 */
	private RoleScreen2() {
		setAlignment(HorizontalAlign.Center, VerticalAlign.Center);
		setPadding(280, 400);
	}

	/**
	 * The record is assigned before attach because onAttached reads its type code to build the
	 * request; a screen that is already visible is redrawn at once from the new record.
	 */
	public static void showRoles(int type) {
		OptionalFieldRecord roleList = new OptionalFieldRecord();
		roleList.setTypeCode(type);
		instance.roleList = roleList;
		
		if (instance.isVisible()) {
			instance.onFrame();
		}
		
		instance.attach();
	}
	
	@Override
	protected final void onStart() {
		if (this.gridBackground == null) {
			gridBackground = ImageView2.create(R.drawable.item_grid, R.drawable.item_grid_select);
    	}
		
		// A fresh grid on every start, so tabs and panels from an earlier start are not reused.
		grid = new TabView();
		grid.setBackground(new TabViewPainter());
		grid.setPosition((byte) 3);
		grid.setTabSize(70);
		// The strip of names and the bodies are 320 high; the width is the screen's.
		grid.setPaddingTop(320);
		grid.fillWidth();
		grid.setSelectionListener(gridListener);
		
		this.dispatchArrange(grid);
		
		// Only previewInstance loads the player's record here; instance gets its record from
		// showRoles instead.
		if (this == previewInstance) {
			roleList = PlayerState.INSTANCE.getPlayer();
			if (isVisible()) {
				onFrame();
			}
			
			bind(ClassRefZero.idFor((short) 8191), selectListener);
		} else {
			bind((short) 8256, new ItemUpdateHandler(this));
		}
		
		addBefore(ShopPanel.INSTANCE);
		
		addAfter(RoleScreen.instance);
		
		addAfter(UpgradeScreen.instance);
	}
	
	/**
	 * Replaces the shown record and redraws at once if the screen is visible; otherwise nothing is
	 * redrawn here.
	 */
	public final void setRoster(OptionalFieldRecord roster) {
		this.roleList = roster;
		if (isVisible()) {
			onFrame();
		}
	}
	
	@Override
	public final void onAttached() {
		// Only instance sends a request message; it carries the stored type code and flag 1, so
		// roleList must be set first, as showRoles does.
		if (this != previewInstance) {
			NetMessage packet = NetMessage.createOutgoing((short) 8249);
			CharacterStats data = new CharacterStats();
			data.setType(roleList.getTypeCode());
			data.addFlags(1);
			
			packet.writeBody(data);
			GameEngine.getInstance().getScene().send(packet);
		}
	}
	
	public final CharacterStats getSelectedRole() {
		// Indexes the record's entries with the grid's selected tab; the result is null only
		// before the first onStart.
		return grid == null ? null : roleList.getEntries()[grid.getSelectedIndex()];
	}
	
	@Override
	protected final void onFrame() {
		// Nothing to show before a record is set.
		if (roleList == null) {
			return;
		}
		
		CharacterStats[] entries = roleList.getEntries();
		// Entries not yet present: the tabs are disabled and the title shows a resource string
		// followed by four dots.
		if (entries == null) {
			grid.setEnabled(false);
			setTitle(GameEngine.getInstance().getResourceString(R.string.wxol_role_role_50_text) + "....");
			return;
		}
		
		grid.setEnabled(true);
		
		// The title is the first entry's label, plus a space and the count wrapped in two resource
		// strings when the count is positive; for a label "A" and a count of 3 it reads "A", a
		// space, the first string, "3", then the second string.
		StringBuffer buffer = new StringBuffer();
		buffer.append(entries[0].getLabel());
		
		int maxCount = roleList.getCount();
		if (maxCount > 0) {
			buffer.append(' ');
			buffer.append(GameEngine.getInstance().getResourceString(R.string.wxol_role_role_51_text));
			buffer.append(maxCount);
			buffer.append(GameEngine.getInstance().getResourceString(R.string.wxol_role_role_52_text));
		}
		setTitle(buffer.toString());
		
		// Tabs are only ever added, never removed, so after a shorter record the surplus tabs stay
		// and are disabled below; every body added is a ForgePanel, which keeps the cast below
		// valid.
		while (grid.getTabCount() < entries.length) {
			grid.addTab(new Container(), new ForgePanel(this));
		}
		
		for (int i = 0; i < grid.getTabCount(); i ++) {
			Container head = grid.getHead(i);
			Container body = grid.getBody(i);
			
			if (i < entries.length) {
				TextElement label = new TextElement(entries[i].getLabel());
				label.setVerticalAlign(VerticalAlign.Center);
				label.setHorizontalAlign(HorizontalAlign.Center);
				head.setBackground(label);
				head.setPaddingTop(36);
				
				ForgePanel panel = (ForgePanel) body;
				panel.bindRole(entries[i], (this == previewInstance));
				
				// Buttons are set up only when the shown record is the player's own, compared by
				// reference.
				if (roleList == PlayerState.INSTANCE.getPlayer()) {
					boolean first = i == 0;
					CharacterStats role = entries[i];
					// Function buttons are created once per panel, then enabled by their function switches
					if (first) {
						// An empty button row marks a panel whose buttons have not been built yet;
						// the first tab gets the func5, func29 and func30 buttons.
						if (!panel.buttonRow.hasChildren()) {
							panel.func5Button = new StyledShape(GameEngine.getInstance().getResourceString(R.string.wxol_name_func_5_text));
							panel.func5Button.setPadding(60, 30);
							panel.func5Button.setClickListener(new MenuAction(panel.func5Button, (short) 5, null));
							panel.buttonRow.dispatchArrange(panel.func5Button);
							panel.func29Button = new StyledShape(GameEngine.getInstance().getResourceString(R.string.wxol_name_func_29_text));
							panel.func29Button.setPadding(60, 30);
							panel.func29Button.setClickListener(new MenuAction(panel.func29Button, (short) 29, null));
							panel.buttonRow.dispatchArrange(panel.func29Button);
							panel.func30Button = new StyledShape(GameEngine.getInstance().getResourceString(R.string.wxol_name_func_30_text));
							panel.func30Button.setPadding(60, 30);
							panel.func30Button.setClickListener(new MenuAction(panel.func30Button, (short) 30, null));
							panel.buttonRow.dispatchArrange(panel.func30Button);
						}
						if (SwitchState.shared.isSwitchOn((short) 5)) {
							panel.func5Button.setEnabled(true);
						} else {
							panel.func5Button.setEnabled(false);
						}
						if (SwitchState.shared.isSwitchOn((short) 29)) {
							panel.func29Button.setEnabled(true);
						} else {
							panel.func29Button.setEnabled(false);
						}
						if (SwitchState.shared.isSwitchOn((short) 30)) {
							panel.func30Button.setEnabled(true);
						} else {
							panel.func30Button.setEnabled(false);
						}
					} else {
						// Later tabs get the func32, func29 and func30 buttons in the row, and the
						// func33 button right-aligned in the footer.
						if (!panel.buttonRow.hasChildren()) {
							panel.func32Button = new StyledShape(GameEngine.getInstance().getResourceString(R.string.wxol_name_func_32_text));
							panel.func32Button.setPadding(60, 30);
							panel.func32Button.setClickListener(panel.screen.leaveListener);
							panel.buttonRow.dispatchArrange(panel.func32Button);
							panel.func29Button = new StyledShape(GameEngine.getInstance().getResourceString(R.string.wxol_name_func_29_text));
							panel.func29Button.setPadding(60, 30);
							panel.func29Button.setClickListener(new MenuAction(panel.func29Button, (short) 29, null));
							panel.buttonRow.dispatchArrange(panel.func29Button);
							panel.func30Button = new StyledShape(GameEngine.getInstance().getResourceString(R.string.wxol_name_func_30_text));
							panel.func30Button.setPadding(60, 30);
							panel.func30Button.setClickListener(new MenuAction(panel.func30Button, (short) 30, null));
							panel.buttonRow.dispatchArrange(panel.func30Button);
							panel.func33Button = new StyledShape(GameEngine.getInstance().getResourceString(R.string.wxol_name_func_33_text));
							panel.func33Button.setPadding(70, 30);
							panel.func33Button.setMargin(0, 5, 5, 0);
							panel.func33Button.setHorizontalAlign(HorizontalAlign.Right);
							panel.footer.dispatchArrange(panel.func33Button);
						}
						if (SwitchState.shared.isSwitchOn((short) 32)) {
							panel.func32Button.setEnabled(true);
						} else {
							panel.func32Button.setEnabled(false);
						}
						if (SwitchState.shared.isSwitchOn((short) 29)) {
							panel.func29Button.setEnabled(true);
						} else {
							panel.func29Button.setEnabled(false);
						}
						if (SwitchState.shared.isSwitchOn((short) 30)) {
							panel.func30Button.setEnabled(true);
						} else {
							panel.func30Button.setEnabled(false);
						}
						// func33 needs both its switch and the role's own enabled flag; its click
						// listener is rebuilt on each refresh with previewInstance passed to the
						// action.
						if (SwitchState.shared.isSwitchOn((short) 33)) {
							if (role.isEnabled()) {
								panel.func33Button.setEnabled(true);
								panel.func33Button.setClickListener(new MenuAction(panel.func33Button, (short) 33, previewInstance));
							} else {
								panel.func33Button.setEnabled(false);
							}
						} else {
							panel.func33Button.setEnabled(false);
						}
					}
				}
				
				head.setEnabled(true);
			} else {
				// 不可选
				head.setEnabled(false);
			}
		}
		
		// Keeps the selection inside the current entries: with five tabs, tab 4 selected and three
		// entries, tab 2 is selected.
		if (grid.getSelectedIndex() >= entries.length) {
			grid.selectTab(entries.length - 1);
		}
	}

	public final int getSelectedIndex() {
		// Returns -1 before the first onStart.
		return grid == null ? -1 : grid.getSelectedIndex();
	}
	
	public final void showPopup() {
		// The dialog is built and added once; a second call while it is visible does nothing, and
		// otherwise the dialog is attached again.
		if (popup == null) {
			popup = new ForgeDialog(this);
			addAfter(popup);
		} else if (popup.isVisible()) {
			return;
		}
		popup.attach();
	}
	
	public final void showConfirm() {
		// Builds the question from two resource strings around the selected entry's label;
		// confirmListener handles the answer.
		int select = grid.getSelectedIndex();
		Dialogs.showConfirm(
				GameEngine.getInstance().getResourceString(R.string.wxol_role_role_53_text) + roleList.getEntries()[select].getLabel()
				+ GameEngine.getInstance().getResourceString(R.string.wxol_role_role_54_text), confirmListener, null);
	}
}
