package com.game.app;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.error.ResponsePacket;
import app.net.transport.NetMessage;
import app.store.RecordEntry;
import app.player.PlayerState2;

/**
 * Handles opcode 13312.
 *
 * <p>Parses a {@link RecordEntry} body and stores it in the player
 * state via {@link PlayerState2}.</p>
 */
final class ConfigHandler implements PacketHandler {

    /** The hosting registry whose constructor binds this handler. */
    final PacketHandlers registry;

    /**
     * Constructs the handler for the given registry.
     *
     * @param registry the packet-handler map this handler belongs to
     */
    ConfigHandler(PacketHandlers registry) {
        // The reference is stored; handlePacket does not use it.
        this.registry = registry;
    }

    /**
     * Processes a config response by parsing the record body and
     * applying it to the player state.
     *
     * @param packet the incoming response packet
     */
    @Override
    public final void handlePacket(Packet packet) {
        NetMessage msg = ((ResponsePacket) packet).message;
        RecordEntry config = new RecordEntry();
        // A new record is parsed per packet and then given to setStatus.
        msg.parseBody(config);

        // Store the parsed configuration record
        PlayerState2.instance.setStatus(config);
        // Marked handled after the record is stored.
        packet.markSent();
    }
}
