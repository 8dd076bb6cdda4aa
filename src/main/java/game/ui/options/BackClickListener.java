/*
 * Handler for the options screen's first button that forwards to the screen's callback with a null
 * packet, and does nothing when no callback is set.
 */
package game.ui.options;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class BackClickListener
implements PacketHandler {
    final OptionsScreen owner;

    BackClickListener(OptionsScreen screen) {
        owner = screen;
    }

    @Override
    public final void handlePacket(Packet packet) {
        if (owner.callback != null) {
            owner.callback.handlePacket(null);
        }
    }
}
