package com.game.app;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.ui2.Dialogs;
import com.game.ui.ActionManager;
import com.valnorex.cmge.R;

/**
 * Handles the not-found opcode for 4097.
 *
 * <p>Shows a cannot-connect message and clears the action manager.</p>
 */
final class ServerUnreachableHandler implements PacketHandler {

    /** The hosting registry whose constructor binds this handler. */
    final PacketHandlers registry;

    /**
     * Constructs the handler for the given registry.
     *
     * @param registry the packet-handler map this handler belongs to
     */
    ServerUnreachableHandler(PacketHandlers registry) {
        // The reference is stored; handlePacket does not use it.
        this.registry = registry;
    }

    /**
     * Processes a server-unreachable error response.
     *
     * @param packet the incoming response packet
     */
    @Override
    public final void handlePacket(Packet packet) {
        // Display the unreachable server dialog
        Dialogs.showMessage(GameEngine.getInstance().getResourceString(R.string.wxol_cannot_connect_server));
        // Unlike the other error handlers, this one does not call markSent.
        ActionManager.clearAll();
    }
}
