/*
 * Close button action of GuildMemberListPanel. It detaches the panel and marks the packet sent,
 * and sends nothing to the server.
 */
package app.guild;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class GuildMemberListCloseHandler implements PacketHandler {
    final GuildMemberListPanel owner;

    GuildMemberListCloseHandler(GuildMemberListPanel owner_) {
        this.owner = owner_;
    }

    @Override
    public final void handlePacket(Packet packet) {
        owner.detach3();
        packet.markSent();
    }
}
