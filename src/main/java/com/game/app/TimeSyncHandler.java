package com.game.app;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.error.ResponsePacket;
import app.net.transport.NetMessage;
import app.save.NamedByteRecord;
import app.effect.MessageBanner;

/**
 * Handles opcode 28679.
 *
 * <p>Parses a {@link NamedByteRecord} from the response and displays
 * its text as an on-screen message banner via {@link MessageBanner}.</p>
 */
final class TimeSyncHandler implements PacketHandler {

    /** The hosting registry whose constructor binds this handler. */
    final PacketHandlers registry;

    /**
     * Constructs the handler for the given registry.
     *
     * @param registry the packet-handler map this handler belongs to
     */
    TimeSyncHandler(PacketHandlers registry) {
        // The reference is stored; handlePacket does not use it.
        this.registry = registry;
    }

    /**
     * Parses a {@link NamedByteRecord} and displays its text as a banner,
     * passing the record's value multiplied by 1000.
     *
     * @param packet the incoming response packet
     */
    @Override
    public final void handlePacket(Packet packet) {
        NetMessage msg = ((ResponsePacket) packet).message;
        // Parse the message payload
        NamedByteRecord rec = new NamedByteRecord();
        // A fresh record is made per packet, so banners do not share state.
        msg.parseBody(rec);

        // Display the message as an on-screen banner
        MessageBanner.show(rec.getText(), rec.getValue() * 1000);

        // Marked handled after the banner is queued.
        packet.markSent();
    }
}
