/*
 * Close button handler for the top-up page: switches the reward panel back to its first tab,
 * clears that tab's text and consumes the click.
 */
package app.pay;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class TopUpPageCloseListener implements PacketHandler {
    final TopUpPage page;

    TopUpPageCloseListener(TopUpPage page) {
        this.page = page;
    }

    @Override
    public final void handlePacket(Packet packet) {
        RewardPanel.instance.clearFirstPageText();
        packet.markSent();
    }
}
