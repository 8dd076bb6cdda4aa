package app.guild;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

/**
 * Closes the player menu window without any other action.
 */
final class GuildPanelCloseHandler implements PacketHandler {
    final PlayerMenuWindow owner;

    GuildPanelCloseHandler(PlayerMenuWindow owner_) {
        this.owner = owner_;
    }

    @Override
    public final void handlePacket(Packet packet) {
        owner.detach3();
        packet.markSent();
    }
}
