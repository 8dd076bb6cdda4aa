/*
 * Menu option 2. It closes the guild info panel and the guild list screen when they are open, sets
 * the chat panel's whisper target to the selected member's code and label, then closes the menu.
 */
package app.guild;

import app.chat.ChatPanel;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class GuildChatHandler implements PacketHandler {
    final GuildMemberMenu owner;

    GuildChatHandler(GuildMemberMenu owner_) {
        this.owner = owner_;
    }

    @Override
    public final void handlePacket(Packet packet) {
        if (GuildInfoPanel.instance.isAttached()) {
            GuildInfoPanel.instance.detach3();
        }

        if (GuildListScreen.instance.shown) {
            GuildListScreen.instance.detach3();
        }

        ChatPanel.instance.setWhisperTarget(owner.member.getCode(), owner.member.getLabel());
        packet.markSent();
        owner.detach3();
    }
}
