package com.game.app;

import app.layer.LayerManager;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.error.ResponsePacket;
import app.net.transport.NetMessage;
import app.refs.ClassRefZero;
import app.data.EntityRecord;
import app.player.PlayerState;

/**
 * Handles opcode 8198.
 *
 * <p>Parses an {@link EntityRecord} body and applies it to the local
 * player state via {@link PlayerState}. After the update, routes a
 * message with code 8191 through {@link LayerManager}.</p>
 */
final class HeartbeatHandler implements PacketHandler {

    /** The hosting registry whose constructor binds this handler. */
    final PacketHandlers registry;

    /**
     * Constructs the handler for the given registry.
     *
     * @param registry the packet-handler map this handler belongs to
     */
    HeartbeatHandler(PacketHandlers registry) {
        // The reference is stored; handlePacket does not use it.
        this.registry = registry;
    }

    /**
     * Parses the player entity record and propagates the updated state
     * through {@link LayerManager}.
     *
     * @param packet the incoming response packet
     */
    @Override
    public final void handlePacket(Packet packet) {

        NetMessage msg = ((ResponsePacket) packet).message;

        // Parse the player entity state from the message body
        EntityRecord playerState = new EntityRecord();
        // A fresh record is made per packet and applied to the shared player state.
        msg.parseBody(playerState);

        // Update the local player state with the parsed data
        PlayerState.INSTANCE.applyUpdate(playerState);

        // Routed after applyUpdate, so layers that react to code 8191 see the updated state.
        LayerManager.getInstance().routeHost(new ClassRefZero((short) 8191));
        // Marked handled after the state is routed.
        packet.markSent();
    }
}
