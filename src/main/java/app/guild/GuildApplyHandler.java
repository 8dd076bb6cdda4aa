/*
 * Opens the member list panel in role 1, filled with the subsidiary masters taken from the view
 * panel's first tab; if that tab returns null, it shows a text message instead.
 */
package app.guild;

import app.codec.ItemRecord;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import com.game.app.GameEngine;
import com.game.ui.MessageDialog;
import com.valnorex.cmge.R;

final class GuildApplyHandler implements PacketHandler {
    final GuildViewPanel owner;

    GuildApplyHandler(GuildViewPanel owner_) {
        this.owner = owner_;
    }

    @Override
    public final void handlePacket(Packet packet) {
        ItemRecord[] masters = ((GuildMemberPanel) owner.tabs.getBody(0)).getSubsidiaryMasters();
        // A null result means there is nothing to list, so the panel stays closed.
        if (masters == null) {
            MessageDialog.showText(GameEngine.getInstance().getResourceString(R.string.wxol_guild_view_19_text));
        } else {
            // The panel is attached before setMembers. With role 1, the rebuilt rows get every
            // first button enabled and every second button disabled.
            GuildMemberListPanel.instance.attach();
            GuildMemberListPanel.instance.setMembers((byte) 1, masters);
        }

        packet.markSent();
    }
}
