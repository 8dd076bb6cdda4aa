/*
 * Dispatches the three messages TradeDialog binds to it by opcode, parsing each body into a fresh
 * EntryRecord. 8231 replaces the page's stored data and redraws both tabs. 8240 patches one slot
 * of the second tab, and 8241 replaces that tab's items. Any other opcode falls through the switch
 * with no effect.
 */
package shop.ui;

import app.model.EntryRecord;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.error.ResponsePacket;

/**
 * Routes trade-related packets. Handles:
 * 8231: full exchange data (stores it and refreshes the page)
 * 8240: a single slot update
 * 8241: the slot items of the second tab
 */
final class TradePacketHandler implements PacketHandler {
    final TradeDialog page;

    TradePacketHandler(final TradeDialog page) {
        this.page = page;
    }

    @Override
    public final void handlePacket(final Packet packet) {
        final ResponsePacket resp = (ResponsePacket) packet;
        switch (resp.message.getOpcode()) {
            case 8231: {
                // Assigned before onFrame, which returns early when slotData is null.
                page.slotData = new EntryRecord();
                resp.message.parseBody(page.slotData);
                page.onFrame();
                break;
            }
            case 8240: {
                final EntryRecord update = new EntryRecord();
                resp.message.parseBody(update);
                page.updateSlot(update);
                break;
            }
            case 8241: {
                final EntryRecord items = new EntryRecord();
                resp.message.parseBody(items);
                page.setSlotItems(items);
                break;
            }
        }
    }
}
