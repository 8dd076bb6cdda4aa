/*
 * Listener that RankDialog binds to 0x2067. It casts each packet to ResponsePacket, parses a
 * matching body into a fresh GroupRecord on the dialog, and rebuilds the list at once. Every
 * packet is marked sent, whatever its opcode.
 */
package app.game.handlers;

import app.layout.GroupRecord;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.error.ResponsePacket;

final class RankRequestHandler implements PacketHandler {
    final RankDialog owner;

    RankRequestHandler(RankDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void handlePacket(Packet packet) {
        ResponsePacket response = (ResponsePacket) packet;
        switch (response.message.getOpcode()) {
        case 0x2067:
            owner.rankData = new GroupRecord();
            response.message.parseBody(owner.rankData);
            owner.onFrame();
            break;
        }
        packet.markSent();
    }
}
