package shop.ui;

import app.model.Item;
import app.model.NestedRecord;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import app.player.PlayerState;
import com.game.app.GameEngine;
import com.valnorex.cmge.R;

/**
 * Handles a click on an item in the trade grid. Sends the item to the
 * server marked with 3, provided the player's inventory has free space.
 */
final class ItemUseHandler implements PacketHandler {
    /**
     * May be null; a click on an empty cell then only marks the packet as sent.
     */
    private NestedRecord item;

    public ItemUseHandler(final NestedRecord item) {
        this.item = item;
    }

    @Override
    public final void handlePacket(final Packet packet) {
        if (this.item != null && this.item.getItem() != null) {
            if (PlayerState.INSTANCE.getPlayer().countEmptyItems() == 0) {
                GameEngine.showToast(GameEngine.getInstance().getResourceString(R.string.wxol_shop_10_text));
                return;
            }
            final NetMessage request = NetMessage.createOutgoing((short) 8232);
            final Item item = this.item.getItem();
            // Resets the item's field flags and marks field 3 alone before it is written into
            // request 8232.
            item.reset();
            item.markPresent(3);
            request.writeBody(item);
            GameEngine.getInstance().getScene().send(request);
        }
        // Runs on every path, including the early return for a full inventory? No: the
        // full-inventory return skips it, so only the empty-cell and sent paths mark the packet.
        packet.markSent();
    }
}
