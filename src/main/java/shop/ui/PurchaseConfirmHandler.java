package shop.ui;

import app.data.OptionalFieldRecord;
import app.model.Item;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.player.PlayerState;
import app.ui2.Dialogs;
import com.game.app.GameEngine;
import com.valnorex.cmge.R;

/**
 * Purchase flow for a list item. Checks inventory space, the required
 * value and the player's balance before showing the purchase
 * confirmation dialog.
 */
final class PurchaseConfirmHandler implements PacketHandler {
    /** Item to purchase. */
    Item item = null;
    private int count;

    PurchaseConfirmHandler(final Item item, final int count) {
        this.item = item;
        this.count = count;
    }

    @Override
    public final void handlePacket(final Packet packet) {
        final OptionalFieldRecord self = PlayerState.INSTANCE.getPlayer();
        if (self.countEmptyItems() == 0) {
            GameEngine.showToast(GameEngine.getInstance().getResourceString(R.string.wxol_shop_10_text));
            return;
        }
        // Checks the required value against the level of the first entry; an empty entries array
        // would throw here.
        if (self.getEntries()[0].getLevel() < this.count) {
            Dialogs.showMessage(GameEngine.getInstance().getResourceString(R.string.wxol_shop_19_text) + "[" + this.item.getLabel() + "]" + GameEngine.getInstance().getResourceString(R.string.wxol_shop_23_text) + this.count + GameEngine.getInstance().getResourceString(R.string.wxol_shop_24_text));
            return;
        }
        final int price = this.item.getAttributes().getAmount();
        // Checks the price against the balance of type 8 after the value check passes.
        if (PlayerState.INSTANCE.getCurrencyByKind((byte) 8).getAmount() < price) {
            GameEngine.showToast(GameEngine.getInstance().getResourceString(R.string.wxol_shop_25_text));
            return;
        }
        // A new accept handler is built per confirmation; a null third argument means declining
        // does nothing.
        Dialogs.showConfirm(GameEngine.getInstance().getResourceString(R.string.wxol_shop_26_text) + price + GameEngine.getInstance().getResourceString(R.string.wxol_shop_27_text) + GameEngine.getInstance().getResourceString(R.string.wxol_shop_19_text) + "[" + this.item.getLabel() + "]" + GameEngine.getInstance().getResourceString(R.string.wxol_shop_28_text), new PurchaseAcceptHandler(this), null);
    }
}
