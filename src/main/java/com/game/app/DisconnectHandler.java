package com.game.app;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.ui2.Dialogs;
import com.game.ui.ActionManager;
import com.valnorex.cmge.R;

/**
 * Handles the status-change opcode for status 1.
 *
 * <p>Stops the network client, releases the engine, and shows a
 * disconnect message.</p>
 */
final class DisconnectHandler implements PacketHandler {

    /**
     * Kept for the registry; unused here.
     */
    final PacketHandlers registry;

    DisconnectHandler(PacketHandlers registry) {
        // Bound to status 1 by PacketHandlers.
        this.registry = registry;
    }

    /**
     * The client is stopped before release so that no further packets arrive during the reset.
     * getScene returns null after exit, which would make this throw.
     */
    @Override
    public final void handlePacket(Packet packet) {
        // Stop the client
        GameEngine.getInstance().getScene().stop();

        // Reset the renderer and registered view
        GameEngine.getInstance().release();

        // Show disconnect dialog
        Dialogs.showMessage(GameEngine.getInstance().getResourceString(R.string.wxol_server_disconnect));
        // Pending actions are cleared after the dialog is shown.
        ActionManager.clearAll();

        // Marked handled after the teardown.
        packet.markSent();
    }
}
