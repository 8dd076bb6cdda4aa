/*
 * Sends the view panel's whole guild profile under opcode 12576, after resetting its flags so that
 * only flag 1 is set.
 */
package app.guild;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import com.game.app.GameEngine;

final class GuildSaveHandler implements PacketHandler {
    final GuildViewPanel owner;

    GuildSaveHandler(GuildViewPanel owner_) {
        this.owner = owner_;
    }

    @Override
    public final void handlePacket(Packet packet) {
        NetMessage message = NetMessage.createOutgoing((short) 12576);
        owner.guildInfo.clearFlags();
        owner.guildInfo.addFlags(1);
        message.writeBody(owner.guildInfo);
        GameEngine.getInstance().getScene().send(message);
        // The null check lets callers run this directly without a packet.
        if (packet != null) {
            packet.markSent();
        }

    }
}
