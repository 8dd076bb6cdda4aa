package shop.ui;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

/**
 * Clicking a page number button switches the item grid to the
 * corresponding page.
 */
final class PageButtonHandler implements PacketHandler {
    final ItemGridPanel grid;
    final int pageIndex;

    PageButtonHandler(final ItemGridPanel grid, final int pageIndex) {
        this.grid = grid;
        this.pageIndex = pageIndex;
    }

    @Override
    public final void handlePacket(final Packet packet) {
        // Page indices outside the current range are filtered out by showPage.
        this.grid.showPage(pageIndex);
    }
}
