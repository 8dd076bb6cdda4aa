/*
 * Close button handler for the information page: switches the reward panel back to its first tab,
 * clears that tab's text and consumes the click.
 */
package app.pay;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class InfoPageCloseListener implements PacketHandler {
    final InfoPage page;

    InfoPageCloseListener(InfoPage page) {
        this.page = page;
    }

    @Override
    public final void handlePacket(Packet packet) {
        RewardPanel.instance.clearFirstPageText();
        packet.markSent();
    }
}
