package com.game.app;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.error.ResponsePacket;
import app.net.transport.NetMessage;
import com.game.ui.ActionManager;
import app.config.ItemInfo;

/**
 * Handles opcode 4098.
 *
 * <p>Parses the response body into the shared {@link ItemInfo}, stores
 * its two strings in {@link UserPrefs#INSTANCE}, and clears the pending
 * type in {@link ActionManager}.</p>
 */
final class LoginHandler implements PacketHandler {

    /** The hosting registry whose constructor binds this handler. */
    final PacketHandlers registry;

    /**
     * Constructs the handler for the given registry.
     *
     * @param registry the packet-handler map this handler belongs to
     */
    LoginHandler(PacketHandlers registry) {
        this.registry = registry;
    }

    /**
     * Processes a 0x1002 response by parsing the login data, saving it
     * to the user preferences, and clearing the pending type.
     *
     * @param packet the incoming response packet containing login data
     */
    @Override
    public final void handlePacket(Packet packet) {
        // The cast assumes this opcode always arrives as a ResponsePacket.
        NetMessage msg = ((ResponsePacket) packet).message;

        // Parse the message body into the shared item info
        ItemInfo itemInfo = ItemInfo.getInstance();
        // Parsing into the shared singleton replaces whatever title and description it held
        // before.
        msg.parseBody(itemInfo);

        // Read the parsed values
        String playerName = ItemInfo.getInstance().getTitle();
        // The local names do not match the getters; the saved pair is the title and the
        // description, in that order.
        String chatPrefix = ItemInfo.getInstance().getDescription();

        // Save the values to the user preferences
        UserPrefs.INSTANCE.setCredentials(playerName, chatPrefix);

        // Cleared last, after the credentials are stored.
        ActionManager.clearPendingType();

        packet.markSent();
    }
}
