package shop.ui;

import app.bitmap.BitmapLoader;
import app.model.Item;
import app.ui.ThemeButton;
import app.ui.draw.ImageView2;
import ui.layout.LayoutStrategies;
import ui.layout2.Element2;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import ui.shape.BitmapElement;
import app.ui.widget.ComponentContainer;
import app.ui.widget.Container;
import app.ui2.TextLabel;
import com.game.app.GameEngine;
import com.valnorex.cmge.R;
import app.net.listener.PacketHandler;

/**
 * Shop item slot widget. Displays the item icon, the name with count,
 * the price text, and a buy button.
 */
final class ShopSlotView extends ComponentContainer {
    /** Item icon display container. */
    Container icon = null;
    /** Item name and quantity label. */
    TextLabel countLabel = null;
    /** Item price label (blue text). */
    TextLabel priceText = null;
    /** Buy button. */
    ThemeButton buyButton = null;
    /** Item data for this slot. */
    Item item = null;
    /**
     * One buy handler per slot, tied to this view so it reads whichever item the slot currently
     * holds.
     */
    private final PacketHandler buyHandler = new SlotBuyHandler(this);

    /**
     * Children are appended bottom-up: button, price, name, then the icon at the top. The button
     * stays hidden until an item is set.
     */
    ShopSlotView() {
        setBackground(ImageView2.create(R.drawable.theme_tip));
        setInsetXY(2, 5);
        setMarginAll(1);
        setLayoutListener(LayoutStrategies.edgeStack);
        buyButton = new ThemeButton(
                GameEngine.getInstance().getResourceString(R.string.wxol_shop_8_text),
                -1, 18);
        buyButton.setPadding(80, 26);
        buyButton.setClickListener(this.buyHandler);
        buyButton.setAlignment(HorizontalAlign.Center, VerticalAlign.Bottom);
        buyButton.setEnabled(false);
        appendComponent(buyButton);
        this.priceText = new TextLabel("", -16724737, 16);
        this.priceText.setAlignment(HorizontalAlign.Center, VerticalAlign.Bottom);
        appendComponent(this.priceText);
        this.countLabel = new TextLabel("", -1, 16);
        this.countLabel.setAlignment(HorizontalAlign.Center, VerticalAlign.Bottom);
        appendComponent(this.countLabel);
        this.icon = new Container();
        this.icon.setAlignment(HorizontalAlign.Center, VerticalAlign.Top);
        this.icon.setPadding(40, 40);
        appendComponent(this.icon);
    }

    /**
     * Set the item displayed in this slot.
     * Loads the icon, shows the name with multiplier and the price,
     * and shows the buy button.
     *
     * @param shopItem the item to display, or null to clear
     */
    final void setItem(final Item shopItem) {
        // The item is stored even when null; SlotBuyHandler reads it only while the button is
        // visible.
        this.item = shopItem;
        if (shopItem == null) {
            this.icon.setBackground((Element2) null);
            this.countLabel.setText("");
            this.priceText.setText("");
            this.buyButton.setEnabled(false);
        } else {
            this.icon.setBackground(new BitmapElement(BitmapLoader.getItemIcon(shopItem.getWeight())));
            final StringBuilder sb = new StringBuilder(shopItem.getLabel());
            // The multiplier is appended only for positive counts, so a single item shows its bare
            // name.
            if (shopItem.getSpeed() > 0) {
                sb.append("x").append(shopItem.getSpeed());
            }
            this.countLabel.setText(sb.toString());
            // The price shown here is the same value SlotBuyHandler compares against the player's
            // balance.
            this.priceText.setText(GameEngine.getInstance().getResourceString(R.string.wxol_shop_9_text) + shopItem.getAttributes().getAmount());
            this.buyButton.setEnabled(true);
        }
    }

    @Override
    protected final void onLayout() {
        super.onLayout();
    }
}
