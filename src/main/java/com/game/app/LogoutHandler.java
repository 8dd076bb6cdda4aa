package com.game.app;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.error.ResponsePacket;
import app.net.transport.NetMessage;
import app.codec.Profile;
import app.data.OptionalFieldRecord;
import app.item.SettingsRecord;
import app.actor.GameScreen;
import app.chat.ChatHistoryPanel;
import app.chat.ChatPanel;
import app.guild.GuildViewPanel;
import app.skill.ui.MapLoadingScreen;
import app.master.MasterScreen;
import app.skill2.SkillRegistry;
import app.player.PlayerState;
import app.player.PlayerState2;

/**
 * Handles opcode 8194.
 *
 * <p>Clears cached session data — player state, pending battles,
 * chat history, game-session data and guild info — then reads the
 * player record from the response body.</p>
 */
final class LogoutHandler implements PacketHandler {

    /** The hosting registry whose constructor binds this handler. */
    final PacketHandlers registry;

    /**
     * Constructs the handler for the given registry.
     *
     * @param registry the packet-handler map this handler belongs to
     */
    LogoutHandler(PacketHandlers registry) {
        // The registry reference is kept; handlePacket does not use it.
        this.registry = registry;
    }

    /**
     * Clears transient game state and reads the player record from
     * the response.
     *
     * @param packet the incoming response packet carrying the player data
     */
    @Override
    public final void handlePacket(Packet packet) {
        // The cast assumes that only response packets are dispatched for this opcode.
        NetMessage msg = ((ResponsePacket) packet).message;
        // Clear player state
        PlayerState2.instance.clearPlayer();
        // Shared session caches are dropped before the new player record is parsed, so nothing
        // from the old session survives.
        SettingsRecord.instance = null;

        // Clear pending battle data
        MasterScreen.pendingBattles.clear();

        // Clear chat history
        ChatHistoryPanel.instance.clearHistory();
        ChatPanel.instance.reset();

        // Game session data
        GameScreen.sessionData = null;
        GuildViewPanel.instance.setGuildInfo((Profile) null);

        MapLoadingScreen.INSTANCE.resetState();
        SkillRegistry.instance.initialized = false;

        // Read the player record from the message body
        OptionalFieldRecord player = PlayerState.INSTANCE.getPlayer();
        // Parses into the existing player object rather than a new one, so references to it
        // elsewhere see the new values.
        msg.parseBody(player);

        PlayerState.INSTANCE.markDirty();
        // Outgoing messages from here on carry the player type code as their sequence.
        NetMessage.setSequence(player.getTypeCode());

        // Marks the packet handled once the state change is complete.
        packet.markSent();
    }
}
