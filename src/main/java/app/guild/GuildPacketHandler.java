/*
 * Dispatches the guild list screen's responses by opcode. A list page is stored on the screen and
 * redrawn, a single guild Profile either opens GuildInfoPanel or replaces this screen with
 * GuildViewPanel, and a rank update rebuilds one row's buttons in place. Every packet, including
 * unknown opcodes, is marked sent after the switch.
 */
package app.guild;

import app.codec.Profile;
import app.codec.SettingsBlock;
import com.game.app.GameEngine;
import com.valnorex.cmge.R;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.error.ResponsePacket;
import app.ui2.StyledShape;

/**
 * Handles the guild list screen's responses: list pages, guild info
 * and status updates of a single listed guild.
 */
final class GuildPacketHandler implements PacketHandler {
    final GuildListScreen screen;

    GuildPacketHandler(final GuildListScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void handlePacket(Packet packet) {
        // Relies on being bound only through ResponsePacket.opcodeFor in GuildListScreen.
        ResponsePacket response = (ResponsePacket) packet;
        switch(response.message.getOpcode()){
            case 12546:
                // A fresh SettingsBlock replaces the old one before parsing, and onFrame then
                // rebuilds the labels, buttons and rows from it.
                screen.guildData = new SettingsBlock();
                response.message.parseBody(screen.guildData);
                screen.onFrame();
                break;
            case 12548:{
                Profile guildInfo = new Profile();
                response.message.parseBody(guildInfo);
                GuildInfoPanel.instance.setGuild(guildInfo);
                GuildInfoPanel.instance.refresh();
                GuildInfoPanel.instance.attach();
                break;
            }
            case 12580:{
                Profile guildInfo = new Profile();
                response.message.parseBody(guildInfo);
                GuildViewPanel.instance.setGuildInfo(guildInfo);
                GuildViewPanel.instance.onFrame();
                // GuildViewPanel is filled and drawn before this screen is detached and the panel
                // attached.
                screen.detach3();
                GuildViewPanel.instance.attach();
                break;
            }
            case 12582:{
                Profile rank = new Profile();
                response.message.parseBody(rank);
                // Needs a page already received, since guildData and actionRows come from the
                // 12546 response; rows and actionRows share indexes because onFrame built both
                // from the same entries array.
                Profile[] rows = screen.guildData.getEntries();
                for (int i = 0; i < rows.length; i++){
                    // Rows are matched by revision, and only the first match is updated because
                    // the break below leaves the loop; if no row matches, nothing changes.
                    if (rows[i].getRevision() == rank.getRevision()){
                        rows[i].setRank(rank.getRank());
                        screen.actionRows[i].removeAllChildren();
                        SacrificeInfo info = new SacrificeInfo(rows[i].getRevision(), rows[i].getRank());
                        // Same rank-to-button mapping as GuildListScreen.onFrame; the row keeps
                        // its text cells and only its action buttons are replaced.
                        switch (rows[i].getRank()) {
                            case 1:
                                StyledShape sendBtn = new StyledShape(GameEngine.getInstance().getResourceString(R.string.wxol_guildlist_6_text));
                                sendBtn.setPadding(80, 30);
                                sendBtn.setClickListener(new SacrificeSendAction(info));
                                screen.actionRows[i].dispatchArrange(sendBtn);
                                break;
                            case 2:
                                StyledShape reqBtn = new StyledShape(GameEngine.getInstance().getResourceString(R.string.wxol_guildlist_7_text));
                                reqBtn.setPadding(80, 30);
                                reqBtn.setClickListener(new SacrificeSendAction(info));
                                screen.actionRows[i].dispatchArrange(reqBtn);
                                break;
                            default:
                                break;
                        }
                        StyledShape infoBtn = new StyledShape(GameEngine.getInstance().getResourceString(R.string.wxol_guild_acts_10_text));
                        infoBtn.setPadding(80, 30);
                        infoBtn.setMargin(5, 0, 0, 0);
                        infoBtn.setClickListener(new SacrificeConfirmAction(info));
                        screen.actionRows[i].dispatchArrange(infoBtn);
                        break;
                    }
                }
            }
            // This break ends case 12582; the break inside the loop only leaves the loop.
            break;
            default:
                break;
        }
        packet.markSent();
    }
}
