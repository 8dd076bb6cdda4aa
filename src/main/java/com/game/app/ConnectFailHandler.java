package com.game.app;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.ui2.Dialogs;
import com.game.ui.ActionManager;
import com.valnorex.cmge.R;

/**
 * Handles the status-change opcode for status 2.
 *
 * <p>Stops the network client, releases the engine, and shows a
 * connection-failure message.</p>
 */
final class ConnectFailHandler implements PacketHandler {

    /**
     * Kept for the registry; unused here.
     */
    final PacketHandlers registry;

    ConnectFailHandler(PacketHandlers registry) {
        // Bound to status 2 by PacketHandlers.
        this.registry = registry;
    }

    /**
     * Follows the same order as DisconnectHandler: stop the client, release the engine, then show
     * the message. Only the string differs.
     */
    @Override
    public final void handlePacket(Packet packet) {
        // Stop the client
        GameEngine.getInstance().getScene().stop();

        // Reset the renderer and registered view
        GameEngine.getInstance().release();

        // Show connection failure message
        Dialogs.showMessage(GameEngine.getInstance().getResourceString(R.string.wxol_server_connect_fail));
        // Pending actions are dropped along with the failed connection.
        ActionManager.clearAll();

        packet.markSent();
    }
}
