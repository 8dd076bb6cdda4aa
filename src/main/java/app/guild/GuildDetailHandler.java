/*
 * Menu option 0, which shows role details for the member chosen in GuildMemberMenu. Both branches
 * first close the guild info panel and the guild list screen if they are open, and close the menu
 * afterwards. They differ only in which role screen is opened.
 */
package app.guild;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.player.PlayerState;
import app.role.forge.RoleScreen2;

final class GuildDetailHandler implements PacketHandler {
    final GuildMemberMenu owner;

    GuildDetailHandler(GuildMemberMenu owner_) {
        this.owner = owner_;
    }

    @Override
    public final void handlePacket(Packet packet) {
        // The own character opens the preview, anyone else is looked up by code
        if (PlayerState.INSTANCE.getPlayer().getTypeCode() == owner.member.getCode()) {
            if (GuildInfoPanel.instance.isAttached()) {
                GuildInfoPanel.instance.detach3();
            }

            if (GuildListScreen.instance.shown) {
                GuildListScreen.instance.detach3();
            }

            RoleScreen2.previewInstance.attachWithRefresh();
            owner.detach3();
        } else {
            if (GuildInfoPanel.instance.isAttached()) {
                GuildInfoPanel.instance.detach3();
            }

            if (GuildListScreen.instance.shown) {
                GuildListScreen.instance.detach3();
            }

            RoleScreen2.showRoles(owner.member.getCode());
            owner.detach3();
        }

        packet.markSent();
    }
}
