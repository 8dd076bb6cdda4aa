package shop.ui;

import app.model.Item;
import app.model.LabelRecord;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.error.ResponsePacket;
import app.net.transport.NetMessage;

/**
 * Handles the shop refresh response (opcode 8320). Parses the server's shop
 * item list, populates all 6 slots, sets the buy button states from a
 * bitmask, refreshes the notice board lines, and starts the countdown timer.
 */
final class ShopRefreshHandler implements PacketHandler {
    final ShopPage page;

    ShopRefreshHandler(final ShopPage page) {
        this.page = page;
    }

    /**
     * Assumes the server sends at least six items; a shorter array throws
     * ArrayIndexOutOfBoundsException in the slot loop.
     */
    @Override
    public final void handlePacket(final Packet packet) {
        final NetMessage msg = ((ResponsePacket) packet).message;
        final LabelRecord shopData = new LabelRecord();
        msg.parseBody(shopData);
        final Item[] shopItems = shopData.getItems();
        final byte purchaseMask = shopData.getMode();
        for (byte s = 0; s < 6; ++s) {
            page.slots[s].setItem(shopItems[s]);
            final ShopSlotView view = page.slots[s];
            // A set bit means the slot's item can no longer be bought
            view.buyButton.setEnabled((1 << s & purchaseMask) == 0);
        }
        // A null or short label array blanks the remaining lines, so old notices never linger.
        final String[] noticeLines = shopData.getLabels();
        for (int l = 0; l < 10; ++l) {
            if (noticeLines != null && l < noticeLines.length) {
                page.messageLines[l].setRichText(noticeLines[l]);
            } else {
                page.messageLines[l].setRichText("");
            }
        }
        // The count is in seconds; for example 90 becomes a 90000 ms countdown. The product is int
        // arithmetic and is widened to long only afterwards.
        page.countdownView.setDuration((long) (shopData.getCount() * 1000));
        packet.markSent();
    }
}
