/*
 * Picker window listing, as ItemRow entries, the player's roles that pass a filter against the
 * role selected in RoleScreen2.previewInstance.
 */
package app.role.forge;

import app.data.CharacterStats;
import app.player.PlayerState;
import app.ui.ThemeWindow;
import app.ui2.MainScreen;
import app.ui2.ScreenLevel;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;

import com.game.app.GameEngine;
import com.valnorex.cmge.R;

final class ItemListPage extends ThemeWindow
{
	final ForgeWindow owner;
	
	ItemListPage(final ForgeWindow owner)
	{
		this.owner = owner;
		
		setTitle(GameEngine.getInstance().getResourceString(R.string.wxol_role_role_26_text));
		setWeightAndPriority(35, 75);
		setAlignment(HorizontalAlign.Center, VerticalAlign.Center);
		setPosition(ScreenLevel.top);
		
		this.listView = new MainScreen();
		this.listView.fillBoth();
		this.listView.disableHorizontal();
		dispatchArrange(this.listView);
	}
	
	/**
	 * Rebuilds the list from scratch on each call. A role is listed only if its type differs from
	 * the selected role's type, isFlag is false, and its level is strictly lower, so a level-30
	 * role is left out when the selected role is level 30.
	 */
	final void rebuildList()
	{
		this.listView.removeAllChildren();
		final CharacterStats role = RoleScreen2.previewInstance.getSelectedRole();
		final CharacterStats[] roles = PlayerState.INSTANCE.getPlayer().getEntries();
		
		for (int i = 0; i < roles.length; ++i)
		{
			if (roles[i].getType() != role.getType() && 
				!roles[i].isFlag() && 
				roles[i].getLevel() < role.getLevel())
			{
				this.listView.dispatch(new ItemRow(this.owner, roles[i]));
			}
		}
	}
	
	MainScreen listView;
}
