/*
 * Applies server responses to the guild view panel and its windows, choosing the action by the
 * reply's opcode. 8256 fills and opens the role screen, 12580 replaces the whole guild profile and
 * reloads tabs 0, 3 and 2, 12581 patches single fields and members, and 12583 closes the guild
 * windows. Other opcodes are ignored, and the packet is marked sent in every case.
 */
package app.guild;

import app.codec.Banner;
import app.codec.Profile;
import app.codec.WrapperRecord;
import app.data.OptionalFieldRecord;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.error.ResponsePacket;
import app.role.forge.RoleScreen2;
import app.guild.GuildMemberListPanel;
import app.guild.GuildMemberMenu;
import app.guild.GuildMemberPanel;
import app.guild.GuildReviewPanel;
import app.guild.GuildActivityPanel;
import app.guild.GuildListScreen;
import app.guild.GuildInfoPanel;
import app.guild.GuildSettingsPanel;
import app.guild.GuildViewPanel;

final class GuildSyncHandler implements PacketHandler {
    final GuildViewPanel owner;

    GuildSyncHandler(GuildViewPanel owner_) {
        this.owner = owner_;
    }

    @Override
    public final void handlePacket(Packet packet) {
        // The cast throws ClassCastException unless this handler only ever receives ResponsePacket
        // instances.
        ResponsePacket response = (ResponsePacket) packet;
        OptionalFieldRecord roleData;
        Banner update;
        int index;
        switch (response.message.getOpcode()) {
            case 8256:
                roleData = new OptionalFieldRecord();
                response.message.parseBody(roleData);
                RoleScreen2.instance.setRoster(roleData);
                RoleScreen2.instance.attachWithRefresh();
                break;
            case 12580:
                // A new Profile replaces the old one, so later 12581 patches and other handlers
                // reading owner.guildInfo see only this reply's data.
                owner.guildInfo = new Profile();
                response.message.parseBody(owner.guildInfo);
                ((GuildMemberPanel) owner.tabs.getBody(0)).setMembers(owner.guildInfo.getChildren());
                ((GuildReviewPanel) owner.tabs.getBody(3)).setApplicants(owner.guildInfo.getEntries());
                ((GuildActivityPanel) owner.tabs.getBody(2)).refresh();
                owner.onFrame();
                break;
            case 12581:
                // Each field is copied only when the Banner marks it present, so absent fields
                // keep their values from the last 12580 reply; owner.guildInfo must already have
                // been set by such a reply.
                update = new Banner();
                response.message.parseBody(update);
                if (update.hasCaption()) {
                    owner.guildInfo.setSummary(update.getCaption());
                }

                if (update.hasKind()) {
                    owner.guildInfo.setPriority(update.getKind());
                }

                if (update.hasPrefix()) {
                    owner.guildInfo.setAuthor(update.getPrefix());
                }

                if (update.hasBody()) {
                    owner.guildInfo.setSubject(update.getBody());
                }

                if (update.hasTail()) {
                    owner.guildInfo.setNote(update.getTail());
                }

                if (update.hasItems()) {
                    WrapperRecord[] changes = update.getItems();
                    GuildMemberPanel memberPanel = (GuildMemberPanel) owner.tabs.getBody(0);

                    for (index = 0; index < changes.length; ++index) {
                        int slot;
                        // Kind 0 replaces a member, 1 adds one, 2 removes one
                        switch (changes[index].getKind()) {
                            case 0:
                                // Replacement matches by code within guildInfo's children array
                                // and writes in place; if no code matches, the array is unchanged
                                // but the panels are still updated.
                                for (slot = 0; slot < owner.guildInfo.getChildren().length; ++slot) {
                                    if (changes[index].getItem().getCode() == owner.guildInfo.getChildren()[slot].getCode()) {
                                        owner.guildInfo.getChildren()[slot] = changes[index].getItem();
                                        break;
                                    }
                                }

                                memberPanel.updateMember(changes[index].getItem());
                                // The list panel is only patched while it is attached; when
                                // closed, it gets fresh data on its next setMembers.
                                if (GuildMemberListPanel.instance.isAttached()) {
                                    GuildMemberListPanel.instance.updateMember(changes[index].getItem());
                                }
                                break;
                            case 1:
                                // Adds and removes reach only the member panel; guildInfo's
                                // children array keeps its old length and content.
                                memberPanel.addMember(changes[index].getItem());
                                break;
                            case 2:
                                memberPanel.removeMember(changes[index].getItem());
                        }
                    }
                }

                // onFrame runs once after all field and member changes of this reply are applied.
                owner.onFrame();
                break;
            case 12583:
                // Each listed guild window is detached only if it is open, then the view panel
                // itself is detached.
                if (GuildListScreen.instance.isAttached()) {
                    GuildListScreen.instance.detach3();
                }

                if (GuildMemberListPanel.instance.isAttached()) {
                    GuildMemberListPanel.instance.detach3();
                }

                if (GuildMemberMenu.instance.isAttached()) {
                    GuildMemberMenu.instance.detach3();
                }

                if (GuildInfoPanel.instance.isAttached()) {
                    GuildInfoPanel.instance.detach3();
                }

                if (GuildSettingsPanel.instance.isAttached()) {
                    GuildSettingsPanel.instance.detach3();
                }

                owner.detach3();
                break;
            default:
                break;
        }

        packet.markSent();
    }
}
