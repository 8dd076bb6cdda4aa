package shop.ui;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import com.game.app.GameEngine;

/**
 * Clears all 6 shop slots and sends message 8322 to the server.
 * Passed to the buy-all confirmation dialog.
 */
final class CloseHandler implements PacketHandler {
    final ShopPage page;

    CloseHandler(final ShopPage page) {
        this.page = page;
    }

    @Override
    public final void handlePacket(final Packet notification) {
        // Slots are emptied locally before the 8322 request is sent, without waiting for a server
        // reply.
        for (byte s = 0; s < 6; ++s) {
            page.slots[s].setItem(null);
        }
        GameEngine.getInstance().getScene().send(NetMessage.createOutgoing((short) 8322));
    }
}
