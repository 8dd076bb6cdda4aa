package shop.ui;

import android.graphics.Color;
import app.model.NestedRecord;
import ui.layout.Arrangers;
import ui.layout2.HorizontalAlign;
import app.ui.overlay.InventorySlot;
import app.ui.overlay.RoundRectBox;
import app.ui.widget.Container;
import app.ui2.ItemGroup;
import app.ui2.TextLabel;
import com.valnorex.cmge.R;
import com.game.app.GameEngine;

/**
 * Item grid panel for the trade dialog. Displays 15 slots per page,
 * each with a hover tip and a click handler. Page buttons let the
 * player switch between pages of items.
 */
final class ItemGridPanel extends ItemGroup {
    /** All nested records for this panel, indexed by page*15+slotIndex. */
    NestedRecord[] slotItems;
    /** Slot grid containers (15 cells). */
    private Container[] cells = null;
    /** Page number button bar. */
    private ItemGroup pageBar = null;
    /** Page button labels. */
    private TextLabel[] pageButtons = null;
    /**
     * FLOW container holding the fifteen fixed cells shared by every page.
     */
    private ItemGroup cellPanel = new ItemGroup();
    final TradeDialog page;

    ItemGridPanel(final TradeDialog page) {
        super();
        this.page = page;
        this.cellPanel.setLayoutListener(Arrangers.FLOW);
        this.cellPanel.fillBoth();
        this.cellPanel.setInsetAll(5);
        this.cellPanel.setBackground(new RoundRectBox(Color.BLACK, -8954564));
        this.cells = new Container[15];
        for (int i = 0; i < this.cells.length; ++i) {
            (this.cells[i] = new Container()).setPadding(140, 48);
            this.cells[i].setBackground(new RoundRectBox(-14476523, -8954564));
            this.cells[i].setMargin(3, 5, 0, 0);
            // Each cell receives an InventorySlot as content; showPage and ItemTipHandler cast to
            // that type.
            this.cells[i].makeFocusable();
            this.cells[i].setBackground(new InventorySlot());
            this.cells[i].setTouchUpListener(new ItemTipHandler(this.cells[i]));
            this.cellPanel.dispatchArrange(this.cells[i]);
        }
        dispatchArrange(this.cellPanel);
        final ItemGroup pageBarContainer = new ItemGroup();
        pageBarContainer.setPadding(436, 40);
        pageBarContainer.setBackground(new RoundRectBox(Color.BLACK, -8954564));
        pageBarContainer.setMargin(0, 270, 0, 0);
        final TextLabel pageLabel = new TextLabel("  " + GameEngine.getInstance().getResourceString(R.string.wxol_shop_15_text));
        pageLabel.fillBoth();
        pageLabel.setTextColor(-6785212);
        pageLabel.setTextSize(18);
        pageLabel.fillHeight();
        pageBarContainer.dispatchArrange(pageLabel);
        (this.pageBar = new ItemGroup()).setPadding(195, 35);
        this.pageBar.setMargin(230, 3, 0, 0);
        this.pageBar.setLayoutListener(Arrangers.RIGHT_TO_LEFT);
        pageBarContainer.dispatchArrange(this.pageBar);
        dispatchArrange(pageBarContainer);
    }

    /**
     * Populate the slot grid for the specified page.
     *
     * @param pageIndex 0-based page number
     */
    public final void showPage(final int pageIndex) {
        // Pages outside the current button set are ignored; before the first setItems, every call
        // returns here.
        if (this.pageButtons == null || pageIndex >= this.pageButtons.length) {
            return;
        }
        // Index of the page's first item. For example, page 2 starts at 30.
        final int firstIndex = pageIndex * 15;
        for (int slotIndex = 0; slotIndex < this.cells.length; ++slotIndex) {
            final InventorySlot slot = (InventorySlot) this.cells[slotIndex].getBackground();
            if (this.slotItems != null && firstIndex + slotIndex < this.slotItems.length) {
                slot.setItem(this.slotItems[firstIndex + slotIndex]);
                // Sets a touch handler here, while the empty branch clears the touch handler.
                this.cells[slotIndex].setTouchListener(new ItemUseHandler(this.slotItems[firstIndex + slotIndex]));
            } else {
                slot.setItem((NestedRecord) null);
                this.cells[slotIndex].setTouchListener(null);
            }
        }
    }

    /**
     * Set all items in this panel.
     * Generates page buttons and populates the first page.
     *
     * @param allItems all nested records to display
     */
    public final void setItems(final NestedRecord[] allItems) {
        this.slotItems = allItems;
        if (this.slotItems != null) {
            // Always at least one page. For example, 15 items give 2 pages, the second of them
            // empty, and 0 items give 1 page.
            final int totalPages = this.slotItems.length / 15 + 1;
            this.pageBar.removeAllChildren();
            this.pageButtons = new TextLabel[totalPages];
            // Buttons are added from the last page down to the first, so their order in the FILL
            // bar is reversed.
            for (int p = totalPages - 1; p >= 0; --p) {
                (this.pageButtons[p] = new TextLabel("" + (p + 1))).setTextColor(-1);
                this.pageButtons[p].setTextSize(18);
                this.pageButtons[p].setTextStyle(HorizontalAlign.Center);
                this.pageButtons[p].setPadding(30, 30);
                this.pageButtons[p].setBackground(new RoundRectBox(Color.RED, -8954564));
                this.pageButtons[p].setMargin(0, 0, 12, 0);
                this.pageButtons[p].setClickListener(new PageButtonHandler(this, p));
                this.pageBar.dispatchArrange(this.pageButtons[p]);
            }
            this.showPage(0);
        } else {
            this.pageBar.removeAllChildren();
            this.showPage(0);
        }
    }
}
