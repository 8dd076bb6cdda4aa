/*
 * Opens the member list panel with the officers taken from the view's member tab, or shows a
 * message when there are none.
 */
package app.guild;

import app.codec.ItemRecord;
import app.net.packet.Packet;
import app.net.listener.PacketHandler;
import com.game.app.GameEngine;
import com.game.ui.MessageDialog;
import com.valnorex.cmge.R;

final class ShowMembersListener implements PacketHandler {
	final GuildViewPanel panel;

	ShowMembersListener(GuildViewPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void handlePacket(Packet packet) {
		ItemRecord[] members = ((GuildMemberPanel)this.panel.tabs.getBody(0)).getOfficers();
		// Only null counts as none. An empty array still opens the list.
		if(members == null) {
			MessageDialog.showText(GameEngine.getInstance().getResourceString(R.string.wxol_guild_view_20_text));
		} else {
			// The panel is attached before its members are set.
			GuildMemberListPanel.instance.attach();
			GuildMemberListPanel.instance.setMembers((byte)0, members);
		}

		packet.markSent();
	}
}
