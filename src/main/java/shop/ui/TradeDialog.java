package shop.ui;

import app.data.ShortValue;
import app.model.EntryRecord;
import app.model.NestedRecord;
import app.net.listener.PacketHandler;
import app.net.transport.NetMessage;
import app.store2.ShopPanel;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import app.ui2.TabView;
import app.ui2.TabViewPainter;
import app.ui2.TextLabel;
import com.game.app.GameEngine;
import com.game.ui.BattleScreen;
import com.valnorex.cmge.R;

/**
 * Two-tab item page with the shared ShopPanel. The tab contents are
 * filled from the server messages 8231, 8240 and 8241.
 */
public final class TradeDialog extends BattleScreen {
    /**
     * Tab label array.
     */
    public static final String[] TABS = {
            GameEngine.getInstance().getResourceString(R.string.wxol_shop_12_text),
            GameEngine.getInstance().getResourceString(R.string.wxol_shop_13_text)
    };
    /**
     * Page singleton.
     */
    public static TradeDialog INSTANCE = new TradeDialog();

    /**
     * Body 0 holds the main entries, body 1 the alternate entries; the other methods cast by these
     * indices.
     */
    private TabView tabs;
    /** Exchange data received from the server. */
    EntryRecord slotData;
    /** Trade-related packet handler. */
    private PacketHandler refreshHandler = new TradePacketHandler(this);

    private TradeDialog() {
        setAlignment(HorizontalAlign.Center, VerticalAlign.Center);
        setPadding(460, 400);
        setTitle(GameEngine.getInstance().getResourceString(R.string.wxol_shop_14_text));
    }

    /**
     * Build the page: one item grid per tab, with the shared shop panel kept beside it.
     */
    @Override
    protected final void onStart() {
        this.tabs = new TabView();
        this.tabs.setBackground(new TabViewPainter(-10067624));
        this.tabs.setPosition((byte) 0);
        this.tabs.fillBoth();
        this.tabs.setTabSize(26);
        // One ItemGridPanel per tab label; each starts empty through setItems(null).
        for (int t = 0; t < TradeDialog.TABS.length; ++t) {
            final TextLabel tab = new TextLabel(TradeDialog.TABS[t], -1, 18);
            tab.setPaddingLeft(80);
            tab.setFixedHeight();
            tab.setMarginXY(5, 0);
            final ItemGridPanel panel = new ItemGridPanel(this);
            panel.setItems(null);
            this.tabs.addTab(tab, panel);
        }
        dispatchArrange(this.tabs);
        // The bag stays open beside the page, as beside the store and the role preview.
        addBefore(ShopPanel.INSTANCE);
        // All three opcodes are routed to one handler, which switches on the opcode.
        bind((short) 8231, this.refreshHandler);
        bind((short) 8240, this.refreshHandler);
        bind((short) 8241, this.refreshHandler);
    }

    /**
     * Set new exchange data and refresh the page if already visible.
     *
     * @param data the exchange data to display
     */
    public final void setData(final EntryRecord data) {
        // While hidden, only the data is stored; onFrame applies it later.
        this.slotData = data;
        if (this.isVisible()) {
            this.onFrame();
        }
    }

    /**
     * Update a single item slot in the second tab's grid.
     *
     * @param data one-item exchange data with the slot index
     */
    public final void updateSlot(final EntryRecord data) {
        // Only element 0 of the alternate entries is used; mode gives the target slot.
        final NestedRecord[] newItems = data.getAltEntries();
        final byte slotIdx = data.getMode();
        final ItemGridPanel panel = (ItemGridPanel) this.tabs.getBody(1);
        final NestedRecord[] existing = panel.slotItems;
        if (existing == null) {
            // With no existing array, only slot 0 is accepted; any other index is dropped
            // silently.
            if (slotIdx == 0) {
                final NestedRecord[] items = new NestedRecord[1];
                items[slotIdx] = newItems[0];
                panel.setItems(items);
            }
        } else if (slotIdx < existing.length) {
            existing[slotIdx] = newItems[0];
            panel.setItems(existing);
        } else {
            // Grows by exactly one, so slotIdx must equal the old length; a larger index throws
            // ArrayIndexOutOfBoundsException.
            final NestedRecord[] expanded = new NestedRecord[existing.length + 1];
            System.arraycopy(existing, 0, expanded, 0, existing.length);
            expanded[slotIdx] = newItems[0];
            panel.setItems(expanded);
        }
    }

    /**
     * Set the full slot items for the second tab.
     *
     * @param data exchange data with all slot items
     */
    public final void setSlotItems(final EntryRecord data) {
        final NestedRecord[] items = data.getAltEntries();
        ((ItemGridPanel) this.tabs.getBody(1)).setItems(items);
    }

    /**
     * Set the title and request the page data from the server.
     */
    @Override
    public final void onAttached() {
        // Sets the title through INSTANCE rather than this; the two are the same object only
        // because INSTANCE holds the sole instance.
        INSTANCE.setTitle(GameEngine.getInstance().getResourceString(R.string.wxol_shop_16_text));
        final NetMessage msg = NetMessage.createOutgoing((short) 8230);
        final ShortValue shortRec = new ShortValue();
        // Request type 85; requestExchange and requestUpgrade send 89 and 90 on the same opcode
        // 8230.
        shortRec.setValue((short) 85);
        shortRec.enableValue();
        msg.writeBody(shortRec);
        GameEngine.getInstance().getScene().send(msg);
    }

    /** Switch to the second tab. */
    public final void selectSecondTab() {
        this.tabs.selectTab(1);
    }

    /**
     * Refresh item grids from the exchange data (slotData).
     * Alternate entries populate the second tab, main entries the first.
     */
    @Override
    public final void onFrame() {
        // Does nothing until the first 8231 reply or a setData call.
        if (this.slotData != null) {
            final NestedRecord[] altItems = this.slotData.getAltEntries();
            final NestedRecord[] myItems = this.slotData.getEntries();
            ((ItemGridPanel) this.tabs.getBody(0)).setItems(myItems);
            ((ItemGridPanel) this.tabs.getBody(1)).setItems(altItems);
        }
    }

    /** Change the title and request the page data with type 89. */
    public final void requestExchange() {
        this.setTitle(GameEngine.getInstance().getResourceString(R.string.wxol_shop_17_text));
        final NetMessage msg = NetMessage.createOutgoing((short) 8230);
        final ShortValue shortRec = new ShortValue();
        shortRec.setValue((short) 89);
        shortRec.enableValue();
        msg.writeBody(shortRec);
        GameEngine.getInstance().getScene().send(msg);
    }

    /** Change the title and request the page data with type 90. */
    public final void requestUpgrade() {
        this.setTitle(GameEngine.getInstance().getResourceString(R.string.wxol_shop_18_text));
        final NetMessage msg = NetMessage.createOutgoing((short) 8230);
        final ShortValue shortRec = new ShortValue();
        shortRec.setValue((short) 90);
        shortRec.enableValue();
        msg.writeBody(shortRec);
        GameEngine.getInstance().getScene().send(msg);
    }
}
