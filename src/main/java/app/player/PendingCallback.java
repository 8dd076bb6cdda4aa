/*
 * Forwards each call to the owning ItemManager's current listener with a null packet, doing
 * nothing while no listener is set.
 */
package app.player;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

public final class PendingCallback implements PacketHandler {
    public short itemId;

    final ItemManager owner;

    public PendingCallback(ItemManager owner) {
        this.owner = owner;
    }

    @Override
    public final void handlePacket(Packet packet) {
        if (this.owner.listener != null) {
            this.owner.listener.handlePacket(null);
        }
    }
}
