/*
 * Rebuilds the purchase list when the list response arrives. The body is parsed into a fresh
 * ItemRecord and stored on the page; once data is non-null, PurchaseListPage.onAttached stops
 * requesting the list. The old rows are then dropped and one row is added per item. Each row's buy
 * button gets its own PurchaseConfirmHandler, which carries the item and the entry at the same
 * position in getIndices.
 */
package shop.ui;

import android.graphics.Color;
import app.model.Item;
import app.model.ItemRecord;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.error.ResponsePacket;
import app.net.transport.NetMessage;
import ui.shape.BorderElement;
import ui.shape.BitmapElement;
import app.ui.widget.Container;
import ui.layout.LayoutStrategies;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import app.ui.ThemeButton;
import app.ui2.ItemGroup;
import app.ui2.TextLabel;
import app.bitmap.BitmapLoader;
import com.game.app.GameEngine;
import com.valnorex.cmge.R;

/**
 * Handles the purchase list response (opcode 0x4025). Parses the
 * purchasable items with a required value per item and builds a row
 * for each showing icon, name with count, a buy button, and the price
 * with the required value.
 */
final class PurchaseListHandler implements PacketHandler {
    final PurchaseListPage page;

    PurchaseListHandler(final PurchaseListPage page) {
        this.page = page;
    }

    @Override
    public final void handlePacket(final Packet packet) {
        // The cast holds because PurchaseListPage binds this handler only to response message
        // 16421.
        final NetMessage msg = ((ResponsePacket) packet).message;
        final ItemRecord data = new ItemRecord();
        msg.parseBody(data);
        final Item[] items = data.getItems();
        // Clearing first means a repeated response replaces the list instead of appending to it.
        this.page.listPanel.removeAllChildren();
        this.page.data = data;
        final short[] quantities = data.getIndices();
        // One border element is shared by every row except row 0, which has no background, so
        // borders appear only between rows.
        final BorderElement border = new BorderElement(-12114901, 1, 2);
        // getIndices must be at least as long as getItems, because quantities[i] is read for every
        // item index.
        for (int i = 0; i < items.length; ++i) {
            final Item item = items[i];
            final ItemGroup row = new ItemGroup(LayoutStrategies.leftRightStack);
            row.makeFocusable();
            row.fillWidth();
            row.setPaddingTop(50);
            if (i != 0) {
                row.setBackground(border);
            }
            final Container icon = new Container(new BitmapElement(BitmapLoader.getItemIcon(item.getWeight())), null);
            icon.setVerticalAlign(VerticalAlign.Center);
            icon.setPadding(48, 48);
            row.dispatchArrange(icon);
            // getSpeed is truncated to int and appended directly, e.g. a label "Herb" and speed
            // 5.0 give "Herbx5".
            final TextLabel nameLabel = new TextLabel(item.getLabel() + "x" + (int) item.getSpeed(),
                    -1, 22);
            nameLabel.setVerticalAlign(VerticalAlign.Center);
            row.dispatchArrange(nameLabel);
            final ThemeButton buyBtn = new ThemeButton(GameEngine.getInstance().getResourceString(R.string.wxol_shop_19_text),
                    -1, 22);
            buyBtn.setAlignment(HorizontalAlign.Right, VerticalAlign.Center);
            buyBtn.setMarginXY(4, 0);
            row.dispatchArrange(buyBtn);
            // quantities[i] becomes the required value that PurchaseConfirmHandler compares with
            // the level of the player's first entry.
            buyBtn.setClickListener(new PurchaseConfirmHandler(item, quantities[i]));
            // For example, an amount of 300 and a quantity of 10 give the resource prefix, then
            // 300, then the second resource text, then 10.
            final String priceText = GameEngine.getInstance().getResourceString(R.string.wxol_shop_20_text) + item.getAttributes().getAmount()
                    + GameEngine.getInstance().getResourceString(R.string.wxol_shop_21_text) + (int) quantities[i];
            final TextLabel priceLabel = new TextLabel(priceText, Color.GREEN, 22);
            priceLabel.setAlignment(HorizontalAlign.Right, VerticalAlign.Center);
            row.dispatchArrange(priceLabel);
            page.listPanel.dispatchArrange(row);
        }
        packet.markSent();
    }
}
