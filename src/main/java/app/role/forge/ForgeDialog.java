/*
 * Dialog tied to a RoleScreen2 that asks the server for per-role values and shows them for the
 * screen's selected role. Attaching sends a request tagged with the role list's type code. onStart
 * binds ForgeResultListener to the matching response, which stores the reply in chosen and
 * redraws. Each frame passes the selected role and its entry of chosen to an ItemInfoPanel. It
 * drops chosen and asks again when the role list has more entries than the reply.
 */
package app.role.forge;

import app.data.CharacterStats;
import app.data.IntTable;
import app.net.listener.PacketHandler;
import app.net.packet.error.ResponsePacket;
import app.net.transport.NetMessage;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;

import com.game.app.GameEngine;
import com.game.ui.BattleScreen;
import com.valnorex.cmge.R;

final class ForgeDialog
	extends BattleScreen
{
	/**
	 * These sixteen captions are resolved once when the class loads, so GameEngine must be
	 * available before ForgeDialog is first used. ItemInfoPanel builds one row per entry.
	 */
	final static String[] labels =
		{GameEngine.getInstance().getResourceString(R.string.wxol_role_role_31_text),
			GameEngine.getInstance().getResourceString(R.string.wxol_role_role_32_text),
			GameEngine.getInstance().getResourceString(R.string.wxol_role_role_33_text),
			GameEngine.getInstance().getResourceString(R.string.wxol_role_role_34_text),
			GameEngine.getInstance().getResourceString(R.string.wxol_role_role_35_text),
			GameEngine.getInstance().getResourceString(R.string.wxol_role_role_36_text),
			GameEngine.getInstance().getResourceString(R.string.wxol_role_role_37_text),
			GameEngine.getInstance().getResourceString(R.string.wxol_role_role_38_text),
			GameEngine.getInstance().getResourceString(R.string.wxol_role_role_39_text),
			GameEngine.getInstance().getResourceString(R.string.wxol_role_role_40_text),
			GameEngine.getInstance().getResourceString(R.string.wxol_role_role_41_text),
			GameEngine.getInstance().getResourceString(R.string.wxol_role_role_42_text),
			GameEngine.getInstance().getResourceString(R.string.wxol_role_role_43_text),
			GameEngine.getInstance().getResourceString(R.string.wxol_role_role_44_text),
			GameEngine.getInstance().getResourceString(R.string.wxol_role_role_45_text),
			GameEngine.getInstance().getResourceString(R.string.wxol_role_role_46_text)};

	RoleScreen2 source;
	IntTable chosen;
	private ItemInfoPanel itemPanel;
	private PacketHandler resultListener;

	ForgeDialog(final RoleScreen2 source)
	{
		this.source = null;
		this.resultListener = new ForgeResultListener(this);
		setAlignment(HorizontalAlign.Center, VerticalAlign.Center);
		setPadding(280, 400);
		setTitle(GameEngine.getInstance().getResourceString(R.string.wxol_role_role_47_text));
		this.source = source;
	}

	private void sendForgeRequest()
	{
		final IntTable request = new IntTable();
		// The tag lets ForgeResultListener ignore replies whose tag differs from the current role
		// list type code.
		request.setTag(this.source.roleList.getTypeCode());
		request.markTagged();
		final NetMessage message = NetMessage.createOutgoing((short)8224);
		message.writeBody(request);
		GameEngine.getInstance().getScene().send(message);
	}

	@Override
	protected final void onStart()
	{
		this.itemPanel = new ItemInfoPanel(this);
		dispatchArrange(this.itemPanel);
		addBefore(this.source);
		// Replies are handled only after this binding, and onStart runs it together with adding
		// the info panel.
		bind(ResponsePacket.opcodeFor((short)8225), this.resultListener);
	}

	@Override
	public final void onAttached()
	{
		sendForgeRequest();
	}

	@Override
	protected final void onFrame()
	{
		final int index = this.source.getSelectedIndex();
		final CharacterStats role = this.source.getSelectedRole();

		// Until a reply arrives, stats are passed as null, so the panel blanks every value row
		// after the first two.
		if (chosen == null)
		{
			this.itemPanel.setItem(role, null);
		}
		else if (source.roleList.getEntries().length > chosen.getTable().length)
		{
			// A role list longer than the stored table means the reply is stale, for example five
			// roles against a four-entry reply. The reply is dropped and requested again.
			itemPanel.setItem(role, null);
			chosen = null;
			sendForgeRequest();
		}
		else
		{
			// index must be below the table length; the previous check ensures this whenever index
			// is below the role list length.
			this.itemPanel.setItem(role, this.chosen.getTable()[index]);
		}
	}
}
