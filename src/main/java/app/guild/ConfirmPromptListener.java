/*
 * Shows a confirm dialog whose message puts the viewed guild's title between two resource strings,
 * and hands the view's exitListener to the dialog as its handler.
 */
package app.guild;

import app.net.packet.Packet;
import app.net.listener.PacketHandler;
import app.ui2.Dialogs;
import com.game.app.GameEngine;
import com.valnorex.cmge.R;

final class ConfirmPromptListener implements PacketHandler {
	final GuildViewPanel panel;

	ConfirmPromptListener(GuildViewPanel owner) {
		this.panel = owner;
	}

	@Override
	public final void handlePacket(Packet packet) {
		Dialogs.showConfirm(GameEngine.getInstance().getResourceString(R.string.wxol_guild_view_16_text) + this.panel.guildInfo.getTitle() + GameEngine.getInstance().getResourceString(R.string.wxol_guild_view_17_text), this.panel.exitListener, null);
		packet.markSent();
	}
}
