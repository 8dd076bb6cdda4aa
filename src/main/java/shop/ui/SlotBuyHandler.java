package shop.ui;

import app.data.OptionalFieldRecord;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import app.player.PlayerState;
import com.game.app.GameEngine;
import com.valnorex.cmge.R;

/**
 * Handles per-slot purchase from the shop. When the buy button is enabled,
 * checks for free inventory space and a sufficient balance, then sends a buy
 * request with the item marked with 2.
 */
final class SlotBuyHandler implements PacketHandler {
    final ShopSlotView slot;

    SlotBuyHandler(final ShopSlotView slot) {
        this.slot = slot;
    }

    /**
     * Each guard returns before anything is sent, so a failed check leaves the button state
     * unchanged.
     */
    @Override
    public final void handlePacket(final Packet packet) {
        final OptionalFieldRecord self = PlayerState.INSTANCE.getPlayer();
        // The refresh bitmask may disable the button; a click on a disabled button is ignored
        // here.
        if (!this.slot.buyButton.isEnabled()) {
            return;
        }
        if (self.countEmptyItems() == 0) {
            GameEngine.showToast(GameEngine.getInstance().getResourceString(R.string.wxol_shop_10_text));
            return;
        }
        if (self.getWidth() < this.slot.item.getAttributes().getAmount()) {
            GameEngine.showToast(GameEngine.getInstance().getResourceString(R.string.wxol_shop_11_text));
            return;
        }
        final NetMessage request = NetMessage.createOutgoing((short) 8321);
        // Resets the shared item's field flags and marks only field 2, so just that field is
        // serialised.
        this.slot.item.reset();
        this.slot.item.markPresent(2);
        request.writeBody(this.slot.item);
        GameEngine.getInstance().getScene().send(request);
        // Disabled locally right after sending, to stop a repeat buy until the next refresh.
        this.slot.buyButton.setEnabled(false);
    }
}
