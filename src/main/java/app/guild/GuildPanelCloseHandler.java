package app.guild;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

/**
 * Closes the guild panel without any other action.
 */
final class GuildPanelCloseHandler implements PacketHandler {
    final GuildPanel owner;

    GuildPanelCloseHandler(GuildPanel owner_) {
        this.owner = owner_;
    }

    @Override
    public final void handlePacket(Packet packet) {
        owner.detach3();
        packet.markSent();
    }
}
