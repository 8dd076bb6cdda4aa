/*
 * Click action that GuildMemberMenu binds to option 1. It sends a message with opcode 8260
 * carrying the selected member's code with flag 1 set, marks the packet sent and closes the menu.
 * GuildMemberMenu.show must have set owner.member first.
 */
package app.guild;

import app.data.CharacterStats;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import com.game.app.GameEngine;

final class GuildAddFriendHandler implements PacketHandler {
    final GuildMemberMenu owner;

    GuildAddFriendHandler(GuildMemberMenu owner_) {
        this.owner = owner_;
    }

    @Override
    public final void handlePacket(Packet packet) {
        NetMessage message = NetMessage.createOutgoing((short) 8260);
        CharacterStats request = new CharacterStats();
        request.setType(owner.member.getCode());
        request.addFlags(1);
        message.writeBody(request);
        GameEngine.getInstance().getScene().send(message);
        packet.markSent();
        owner.detach3();
    }
}
