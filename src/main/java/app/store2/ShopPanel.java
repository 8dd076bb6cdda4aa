/*
 * Bag screen held as one static instance. onStart builds a 7 by 6 grid of 42 slot containers and a
 * row of shop, sort and open-store buttons. It then places the role preview before the panel and
 * binds event 8198 to the inherited frame listener. onFrame copies the player's items into the
 * slots, enables only as many cells as the player has slots, and counts used against usable slots
 * for the title. It also switches the two menu buttons on or off from switches 85 and 91, the same
 * ids their MenuActions carry.
 */
package app.store2;

import app.item.SwitchState;
import app.menu.MenuAction;
import app.model.Envelope;
import app.net.listener.PacketHandler;
import app.player.PlayerState;
import app.refs.ClassRefZero;
import app.role.forge.RoleScreen2;
import app.ui.ThemeButton;
import app.ui.draw.ImageView2;
import app.ui.overlay.ItemSlot;
import app.ui.widget.Container;
import app.ui2.GridLayout;
import app.ui2.ItemGroup;
import com.game.app.GameEngine;
import com.game.ui.BattleScreen;
import com.valnorex.cmge.R;
import ui.layout.Arrangers;
import ui.layout.LayoutStrategies;
import ui.layout2.Element2;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import ui.shape.SolidElement;

import java.util.List;

/**
 * 商店面板（背包面板）
 */
public final class ShopPanel extends BattleScreen {
    public static final ShopPanel INSTANCE;
    private ThemeButton shopButton;
    private ThemeButton openStoreButton;
    private Element2 gridImages;
    private GridLayout gridPanel;
    private final PacketHandler sortBagListener;
    
    static {
        INSTANCE = new ShopPanel();
    }
    
    private ShopPanel() {
        this.gridImages = null;
        this.gridPanel = null;
        this.sortBagListener = new SortBagListener(this);
        this.setAlignment(HorizontalAlign.Center, VerticalAlign.Center);
        this.setPadding(280, 400);
        this.setArranger(LayoutStrategies.fillLastVertical);
    }
    
    @Override
    public final void onStart(){
        // The grid images are built once and reused, while the grid and buttons below are rebuilt
        // on every onStart.
        if (this.gridImages == null) {
            this.gridImages = ImageView2.create(R.drawable.item_grid, R.drawable.item_grid_select);
        }
        
        // 背包格子
        this.gridPanel = new GridLayout(7, 6);
            this.gridPanel.setSquareCells();
            this.gridPanel.fillBoth();
            this.gridPanel.setPadding(270, 315);
            this.gridPanel.setForeground(new SolidElement(-16777216));
        // 42 matches the 7 by 6 grid. Each slot reacts to a tap with StoreOpenHandler and to a
        // double tap with StoreUseHandler, and stays disabled until onFrame finds a player slot
        // for its index.
        for (int index = 0; index < 42; ++index) {
            final Container slot = new Container(this.gridImages, null);
                slot.setTouchable(true);
                slot.setInsetAll(5);
                slot.setClickListener(new StoreOpenHandler(slot));
                slot.setDoubleTapListener(new StoreUseHandler(slot));
                slot.setBackground(new ItemSlot(null));
                slot.setEnabled(false);
            gridPanel.dispatchArrange(slot);
        }
        dispatchArrange(gridPanel);
        
        final ItemGroup row = new ItemGroup(Arrangers.CENTER_ROW);
            row.fillBoth();
            row.setVerticalAlign(VerticalAlign.Bottom);
        
        // 商城
        this.shopButton = new ThemeButton(" " + GameEngine.getInstance().getResourceString(R.string.wxol_shop), -1, 18);
            this.shopButton.setVerticalAlign(VerticalAlign.Center);
            this.shopButton.setMarginXY(5, 0);
            this.shopButton.setClickListener(new MenuAction(this.shopButton, (short) 85, null));
        row.dispatchArrange(this.shopButton);
            // The button is disabled after it is added, and onFrame enables it while switch 85 is
            // on.
            this.shopButton.setEnabled(false);
    
        // 整理背包
        final ThemeButton sortButton = new ThemeButton(GameEngine.getInstance().getResourceString(R.string.wxol_sort_bag), -1, 18);
            sortButton.setVerticalAlign(VerticalAlign.Center);
            sortButton.setMarginXY(5, 0);
            // Sorting goes through SortBagListener, which sends request 8215.
            sortButton.setClickListener(this.sortBagListener);
        row.dispatchArrange(sortButton);
    
        /*开店按钮(默认隐藏)*/
        this.openStoreButton = new ThemeButton(GameEngine.getInstance().getResourceString(R.string.wxol_open_store), -1, 18);
            this.openStoreButton.setVerticalAlign(VerticalAlign.Center);
            this.openStoreButton.setMarginXY(5, 0);
            this.openStoreButton.setClickListener(new MenuAction(this.openStoreButton, (short) 91, null));
        row.dispatchArrange(this.openStoreButton);
            // The button stays disabled until onFrame sees switch 91 on.
            this.openStoreButton.setEnabled(false);
        
        dispatchArrange(row);
        
        // The role preview stays open beside the bag.
        this.addBefore(RoleScreen2.previewInstance);
        this.bind(ClassRefZero.idFor((short) 8198), this.frameListener);
    }
    
    @Override
    protected final void onFrame() {
        final Envelope[] slots = PlayerState.INSTANCE.getPlayer().getItems();
        // With no item array yet, the grid keeps whatever it last showed.
        if (slots == null) {
            return;
        }
        final List children = this.gridPanel.getChildren();
        int items = 0;
        int slotCount = 0;
        for (byte index = 0; index < children.size(); ++index) {
            final Container child = (Container)children.get(index);
            // Cells past the player's slot count are disabled, so 30 slots leave cells 30 to 41
            // off.
            if (index >= slots.length) {
                child.setEnabled(false);
            }
            else {
                ((ItemSlot)child.getBackground()).setItem(slots[index]);
                // Only tag-0 slots count toward the title. Tag-1 slots, where GridUnlockHelper's
                // search stops, are drawn but not counted. For example, 30 slots with 5 of tag 1
                // and 12 items among the rest give "(12/25)".
                if (slots[index].getTag() == 0) {
                    ++slotCount;
                    if (slots[index].getItem() != null) {
                        ++items;
                    }
                }
                child.setEnabled(true);
            }
        }
        this.setTitle(GameEngine.getInstance().getResourceString(R.string.wxol_my_bag) + "(" + items + "/" + slotCount + ")");
        
        // Both buttons follow their switch on every frame, so turning a switch off disables the
        // button again.
        if (SwitchState.shared.isSwitchOn((short) 85)) {
            this.shopButton.setEnabled(true);
        }
        else {
            this.shopButton.setEnabled(false);
        }
        
        /*开店按钮(隐藏显示)*/
        if (SwitchState.shared.isSwitchOn((short) 91)) {
            this.openStoreButton.setEnabled(true);
        }
        else {
            this.openStoreButton.setEnabled(false);
        }
    }
}
