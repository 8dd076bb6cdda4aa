/*
 * Click handler attached to each top-up row's second button; it consumes the event by marking the
 * packet sent and does nothing else.
 */
package app.pay;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class ClosePanelListener implements PacketHandler {
    final TopUpRewardItem item;
    final TopUpPage page;

    ClosePanelListener(TopUpRewardItem item, TopUpPage page) {
        this.item = item;
        this.page = page;
    }

    @Override
    public final void handlePacket(Packet packet) {
        packet.markSent();
    }
}
