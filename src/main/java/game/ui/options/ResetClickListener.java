/*
 * Handler that sends a message with id 8275 through the current scene, flushes it, releases the
 * engine, and then calls markSent on the packet.
 */
package game.ui.options;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import com.game.app.GameEngine;

final class ResetClickListener
implements PacketHandler {
    final OptionsScreen owner;

    ResetClickListener(OptionsScreen screen) {
        owner = screen;
    }

    @Override
    public final void handlePacket(Packet packet) {
        NetMessage msg = NetMessage.createOutgoing((short) 8275);
        GameEngine.getInstance().getScene().send(msg);
        // The flush comes before release, so the message is pushed out while the scene is still in
        // use.
        GameEngine.getInstance().getScene().flush();
        GameEngine.getInstance().release();
        packet.markSent();
    }
}
