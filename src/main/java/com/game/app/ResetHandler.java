package com.game.app;

import app.layer.LayerManager;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import com.game.ui.BattleScreen2;
import app.container.BlockList;
import app.profile.EntryDetailsList;
import app.bitmap.BitmapLoader;
import app.fate.FateHuntScreen;
import app.skill.ui.MapLoadingScreen;
import app.player.ActionQueue;
import app.player.PlayerState;

/**
 * Handles opcode 4102.
 *
 * <p>Resets the client state — clearing all renderer layers, resetting
 * the player state and action queue, hiding the battle screen and
 * showing the map-loading screen from its first stage.</p>
 */
final class ResetHandler implements PacketHandler {

    /** The hosting registry whose constructor binds this handler. */
    final PacketHandlers registry;

    /**
     * Constructs the handler for the given registry.
     *
     * @param registry the packet-handler map this handler belongs to
     */
    ResetHandler(PacketHandlers registry) {
        // The reference is stored; handlePacket does not use it.
        this.registry = registry;
    }

    /**
     * Processes a 0x1006 reset response by tearing down the current
     * game state, then ends the packet.
     *
     * @param packet the incoming response packet
     */
    @Override
    public final void handlePacket(Packet packet) {
        // Reset all renderer layers
        LayerManager.getInstance().reset();

        // Shared screen data is cleared to null before the player state is reset.
        FateHuntScreen.INSTANCE.setFateData((BlockList) null);

        // Reset the player state
        PlayerState.INSTANCE.reset();

        // Clear the action queue
        ActionQueue.instance.setActions((EntryDetailsList) null);

        // The return value is discarded; the call is made only for its effect.
        BitmapLoader.clearCache();
        // The battle screen lays its board out again (GameScreen back to state 0), drops its
        // pressed state and its overlays before it is hidden.
        BattleScreen2.instance.onLayout();
        BattleScreen2.instance.release();
        BattleScreen2.clearOverlays();

        // Hide the battle screen
        BattleScreen2.instance.setEnabled(false);
        // Progress goes back to stage 0 before the map-loading screen is shown; it then waits for
        // the player record (8194) and the stage to enter (12288).
        MapLoadingScreen.INSTANCE.resetProgress();

        MapLoadingScreen.INSTANCE.attach();

        // Marked handled after all state has been torn down.
        packet.markSent();
    }
}
