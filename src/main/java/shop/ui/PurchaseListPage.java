package shop.ui;

import app.model.ItemRecord;
import app.net.listener.PacketHandler;
import app.net.transport.NetMessage;
import app.player.PlayerState;
import app.refs.ClassRefZero;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import app.ui2.MainScreen;
import com.game.app.GameEngine;
import com.game.ui.BattleScreen;
import com.valnorex.cmge.R;

/**
 * Purchase list page. Shows a list of items available for purchase from
 * the server, each row displaying the item icon, name with count, a buy
 * button, the price and the required value. The title shows the player's
 * balance of type 8.
 */
public final class PurchaseListPage extends BattleScreen {

    /**
     * A public constructor exists as well, but other code reaches the page through this shared
     * instance.
     */
    public static final PurchaseListPage INSTANCE = new PurchaseListPage();
    /** Scrolling list panel for purchase items. */
    MainScreen listPanel;
    /** Purchase list response data. */
    ItemRecord data;
    /** Purchase list response listener. */
    private final PacketHandler handler = new PurchaseListHandler(this);

    public PurchaseListPage() {
        setAlignment(HorizontalAlign.Center, VerticalAlign.Center);
        setPadding(580, 400);
        requestLayout();
    }

    /**
     * Build the purchase list page with an empty list panel and bind handlers.
     */
    @Override
    protected final void onStart() {
        this.listPanel = new MainScreen();
        this.listPanel.setInsetAll(5);
        this.listPanel.fillBoth();
        dispatchArrange(this.listPanel);
        // frameListener drives onFrame so the title balance is redrawn when balance 8 changes.
        bind(ClassRefZero.idFor((short) 4102), this.frameListener);
        bind((short) 16421, this.handler);
    }

    /**
     * Request the purchase list if it has not been received yet.
     */
    @Override
    public final void onAttached() {
        // The list is requested only once; a cached reply is reused when the page is shown again.
        if (this.data == null) {
            GameEngine.getInstance().getScene().send(NetMessage.createOutgoing((short) 16420));
        }
    }

    /**
     * Update the page title with the player's balance of type 8.
     */
    @Override
    protected final void onFrame() {
        // The title reads the balance of skill type 8, the same balance PurchaseConfirmHandler
        // checks against the price.
        setTitle(GameEngine.getInstance().getResourceString(R.string.wxol_shop_22_text) +
                PlayerState.INSTANCE.getCurrencyByKind((byte) 8).getAmount() +
                "\u4e2a)");
    }
}
