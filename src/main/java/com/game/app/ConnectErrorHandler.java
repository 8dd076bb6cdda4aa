package com.game.app;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import com.game.ui.ActionManager;
import com.game.ui.MessageDialog;
import com.valnorex.cmge.R;

/**
 * Handles the not-found opcode for 4096.
 *
 * <p>Shows a cannot-connect message and clears the action manager.</p>
 */
final class ConnectErrorHandler implements PacketHandler {

    /** The hosting registry whose constructor binds this handler. */
    final PacketHandlers registry;

    /**
     * Constructs the handler for the given registry.
     *
     * @param registry the packet-handler map this handler belongs to
     */
    ConnectErrorHandler(PacketHandlers registry) {
        // The reference is stored; handlePacket does not use it.
        this.registry = registry;
    }

    /**
     * Processes a connection error response.
     *
     * @param packet the incoming error response packet
     */
    @Override
    public final void handlePacket(Packet packet) {
        // Display the connection failure dialog
        MessageDialog.showText(GameEngine.getInstance().getResourceString(R.string.wxol_cannot_connect_server));
        // Pending actions are cleared before the packet is marked handled.
        ActionManager.clearAll();
        packet.markSent();
    }
}
