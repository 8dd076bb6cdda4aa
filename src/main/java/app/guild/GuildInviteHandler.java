/*
 * Shows a confirmation built from two resource strings placed around the current guild's title.
 * Confirming is handled by the view panel's rankActionListener, so this handler sends nothing
 * itself; owner.guildInfo must already be loaded.
 */
package app.guild;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.ui2.Dialogs;
import com.game.app.GameEngine;
import com.valnorex.cmge.R;

final class GuildInviteHandler implements PacketHandler {
    final GuildViewPanel owner;

    GuildInviteHandler(GuildViewPanel owner_) {
        this.owner = owner_;
    }

    @Override
    public final void handlePacket(Packet packet) {
        Dialogs.showConfirm(GameEngine.getInstance().getResourceString(R.string.wxol_guild_view_18_text) + owner.guildInfo.getTitle()
                + GameEngine.getInstance().getResourceString(R.string.wxol_guild_view_17_text), owner.rankActionListener, null);
        packet.markSent();
    }
}
