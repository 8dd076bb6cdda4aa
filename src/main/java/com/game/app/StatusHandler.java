package com.game.app;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.error.ResponsePacket;
import app.net.transport.NetMessage;
import app.layout.ProfileRecord;
import app.player.PlayerState2;

/**
 * Handles opcode 8273.
 *
 * <p>Parses a {@link ProfileRecord} body and applies it to the player
 * state via {@link PlayerState2}.</p>
 */
final class StatusHandler implements PacketHandler {

    /** The hosting registry whose constructor binds this handler. */
    final PacketHandlers registry;

    /**
     * Constructs the handler for the given registry.
     *
     * @param registry the packet-handler map this handler belongs to
     */
    StatusHandler(PacketHandlers registry) {
        // The reference is stored; handlePacket does not use it.
        this.registry = registry;
    }

    /**
     * Processes a status response by parsing the record body and
     * applying it to the player state.
     *
     * @param packet the incoming response packet
     */
    @Override
    public final void handlePacket(Packet packet) {
        NetMessage msg = ((ResponsePacket) packet).message;
        ProfileRecord rec = new ProfileRecord();
        // A new record is parsed per packet and then passed to applyUpdate.
        msg.parseBody(rec);

        // Apply the parsed status data to the player state instance
        PlayerState2.instance.applyUpdate(rec);
        // Marked handled once the update is applied.
        packet.markSent();
    }
}
