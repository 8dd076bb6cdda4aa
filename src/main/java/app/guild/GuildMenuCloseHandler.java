/*
 * Close button action of GuildMemberMenu. It detaches the menu and marks the packet sent, and
 * leaves the stored member unchanged.
 */
package app.guild;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class GuildMenuCloseHandler implements PacketHandler {
    final GuildMemberMenu owner;

    GuildMenuCloseHandler(GuildMemberMenu owner_) {
        this.owner = owner_;
    }

    @Override
    public final void handlePacket(Packet packet) {
        owner.detach3();
        packet.markSent();
    }
}
