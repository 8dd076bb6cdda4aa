package com.game.app;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.error.ResponsePacket;
import app.net.transport.NetMessage;
import app.layout.PageBlock;
import app.game.handlers.ArenaDialog;
import app.player.PlayerState2;

/**
 * Handles opcode 8272.
 *
 * <p>Parses a {@link PageBlock} body, applies it to the player state
 * via {@link PlayerState2}, and refreshes the arena dialog's reward
 * display.</p>
 */
final class ProfileHandler implements PacketHandler {

    /** The hosting registry whose constructor binds this handler. */
    final PacketHandlers registry;

    /**
     * Constructs the handler for the given registry.
     *
     * @param registry the packet-handler map this handler belongs to
     */
    ProfileHandler(PacketHandlers registry) {
        // The reference is stored; handlePacket does not use it.
        this.registry = registry;
    }

    /**
     * Parses the record body, applies it to the player state, and
     * refreshes the arena dialog.
     *
     * @param packet the incoming response packet
     */
    @Override
    public final void handlePacket(Packet packet) {
        NetMessage msg = ((ResponsePacket) packet).message;
        PageBlock updated = new PageBlock();
        msg.parseBody(updated);

        // The update is applied before the arena dialog refreshes, so the dialog reads the new
        // values.
        PlayerState2.instance.setPlayer(updated);

        // Refresh the arena dialog's reward display
        ArenaDialog.instance.updateChallengeCountdown();
        // Marked handled after the UI refresh.
        packet.markSent();
    }
}
