/*
 * Menu option 3. It sends opcode 12554 with the selected member's code and flag 1, closes the
 * menu, then registers the pair 8249 and 12581 with ActionManager.
 */
package app.guild;

import app.data.CharacterStats;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import com.game.app.GameEngine;
import com.game.ui.ActionManager;

final class GuildKickHandler implements PacketHandler {
    final GuildMemberMenu owner;

    GuildKickHandler(GuildMemberMenu owner_) {
        this.owner = owner_;
    }

    @Override
    public final void handlePacket(Packet packet) {
        NetMessage message = NetMessage.createOutgoing((short) 12554);
        CharacterStats request = new CharacterStats();
        request.setType(owner.member.getCode());
        request.addFlags(1);
        message.writeBody(request);
        GameEngine.getInstance().getScene().send(message);
        packet.markSent();
        owner.detach3();
        // 12581 is the opcode that GuildSyncHandler treats as an incremental guild update able to
        // replace, add or remove members.
        ActionManager.addAction((short) 8249, (short) 12581);
    }
}
