/*
 * Sends the purchase once the player accepts the dialog raised by PurchaseConfirmHandler. The item
 * is read through the parent at click time, not copied when this handler is built.
 */
package shop.ui;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import com.game.app.GameEngine;

/**
 * Accepts a purchase. Sends the buy request with the item
 * marked with 2.
 */
final class PurchaseAcceptHandler implements PacketHandler {
    final PurchaseConfirmHandler parent;

    PurchaseAcceptHandler(final PurchaseConfirmHandler parent) {
        this.parent = parent;
    }

    @Override
    public final void handlePacket(final Packet packet) {
        final NetMessage msg = NetMessage.createOutgoing((short) 16422);
        // The item is reset and then marked with 2 before writeBody, the same order SlotBuyHandler
        // uses before sending 8321.
        this.parent.item.reset();
        this.parent.item.markPresent(2);
        msg.writeBody(this.parent.item);
        GameEngine.getInstance().getScene().send(msg);
    }
}
