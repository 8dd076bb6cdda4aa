/*
 * Handles clicks on ArenaDialog's challengeButton. It sends outgoing message 8296, which gets no
 * body, through the engine scene, then marks the packet sent.
 */
package app.game.handlers;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import com.game.app.GameEngine;

final class ChallengeClickListener implements PacketHandler {
    final ArenaDialog owner;

    ChallengeClickListener(ArenaDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void handlePacket(Packet packet) {
        NetMessage request = NetMessage.createOutgoing((short) 8296);
        GameEngine.getInstance().getScene().send(request);
        packet.markSent();
    }
}
