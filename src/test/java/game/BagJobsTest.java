/*
 * Runs bag, store, merchant, purchase-list, trade and vigour jobs end to end from the game screen.
 * Each test enters the game as a new role, then opens a panel through the HUD or by handling a
 * MenuAction directly, taps cells on the engine's surface, and waits until widgets show the
 * server's answer. Cells are read back through reflection: bag and store return a grid's child
 * Containers, item unwraps the cell's ItemSlot background, and name gives the item's label, each
 * null for an empty cell. Titles such as 我的背包(4/24) show items held over cells open, so most moves
 * are checked through them.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.game.handlers.ArenaDialog;
import app.menu.MenuAction;
import app.model.Item;
import app.model.NestedRecord;
import app.store2.ShopPanel;
import app.store2.StoreWindow;
import app.ui.ThemeButton;
import app.ui.notice.VigourBuyPanel;
import app.ui.overlay.InventorySlot;
import app.ui.overlay.ItemSlot;
import app.ui.widget.ComponentContainer;
import app.ui.widget.Container;
import app.ui2.TabView;
import com.game.app.GestureInput;
import org.junit.Test;
import shop.ui.ShopPage;
import shop.ui.TradeDialog;

/**
 * The bag (2), the store (91), the mysterious merchant (28) and its purchase list, the trade
 * dialog (85, 89, 90) and vigour (19), each from the game screen against the stand-in. A new role
 * holds in its bag 钱袋x3, 青钢剑, 铁矿石x5 and 精钢剑图谱 (cells 0-3, 24 of 42 open), in its
 * store 铁矿石x3 (21 of 49 open).
 */
public class BagJobsTest extends GameTestBase {

    @Test
    public void equipsASword() throws Exception {
        openBag();
        // Cell 1 holds the sword; tapping a cell offers its actions, which are then found by their
        // label.
        tap(bag(1));
        tap(find("装备"));
        // The role's first equipment slot, on the role preview that equipping opens.
        waitFor("the sword on the role", () -> "青钢剑".equals(name(equipment(0))));
        // Equipping moves the sword: its bag cell is empty afterwards.
        assertNull(item(bag(1)));
    }

    @Test
    public void usesAMoneyBag() throws Exception {
        openBag();
        tap(bag(0));
        tap(find("使用"));
        // getSpeed holds the stack count in these tests: three money bags less the one used leaves
        // 2.
        waitFor("one money bag less", () -> item(bag(0)) != null && item(bag(0)).getSpeed() == 2);
    }

    @Test
    public void sellsTheSwordToTheTradeDialog() throws Exception {
        openBag();
        tap(bag(1));
        tap(find("出售"));
        waitFor("the sword on the trade dialog's second tab", () -> trade(1, 0) != null);
        assertEquals("青钢剑", trade(1, 0).getItem().getLabel());
        // The trade entry carries the sale price as its currency amount, 100 for this sword.
        assertEquals(100, trade(1, 0).getCurrency().getAmount());
        // Selling drops the held count from 4 to 3 while the 24 open cells stay.
        waitFor("the bag without it", () -> find("我的背包(3/24)") != null);
    }

    @Test
    public void dropsTheOre() throws Exception {
        openBag();
        tap(bag(2));
        tap(find("丢弃"));
        // Dropping asks for confirmation first, and it leaves cell 2 empty.
        tap(find("确定"));
        waitFor("the bag without it", () -> find("我的背包(3/24)") != null);
        assertNull(item(bag(2)));
    }

    @Test
    public void sortsTheBag() throws Exception {
        openBag();
        tap(find("整理背包"));
        // In catalogue order: the ore moves before the sword.
        waitFor("the ore in the second cell, the sword in the third",
                () -> "铁矿石".equals(name(bag(1))) && "青钢剑".equals(name(bag(2))));
    }

    @Test
    public void unlocksACell() throws Exception {
        openBag();
        // Cells 0-23 are open, so cell 24 is the first locked one; confirming the unlock raises
        // the open count from 24 to 25 with the 4 items unchanged.
        tap(bag(24));
        tap(find("确定"));
        waitFor("25 open cells", () -> find("我的背包(4/25)") != null);
    }

    @Test
    public void composesTheRecipe() throws Exception {
        openBag();
        tap(bag(3));
        tap(find("合成"));
        // Three of the five ores and the recipe make a 精钢剑 in the first free cell.
        waitFor("the new sword", () -> "精钢剑".equals(name(bag(3))));
        // Five ores less the three the recipe used leaves 2 in cell 2.
        assertEquals(2, item(bag(2)).getSpeed());
    }

    @Test
    public void depositsInTheStoreAndTakesBack() throws Exception {
        openBag();
        tap(bag(1));
        tap(find("放入仓库"));
        waitFor("the bag without the sword", () -> find("我的背包(3/24)") != null);
        // The store is opened from the bag's own button, and only after the deposit shows in the
        // bag's title.
        tap(find("打开仓库"));
        waitFor("the sword in the store", () -> StoreWindow.instance.isAttached()
                && "青钢剑".equals(name(store(1))));
        // The 315 px grid fills the body inside the frame's margins.
        Container body = field(StoreWindow.instance, "contentView");
        // The body's content bounds must contain the grid's bounds; this is waited for because
        // layout happens in the engine's frames.
        waitFor("the grid inside it", () -> body.getContentBounds().contains(((Container) field(StoreWindow.instance, "grid")).getBounds()));
        tap(store(1));
        tap(find("取出"));
        // The sword goes back to cell 1, the cell it left, and store cell 1 is empty again.
        waitFor("the sword back in the bag", () -> "青钢剑".equals(name(bag(1))) && item(store(1)) == null);
    }

    @Test
    public void takesAStoreStackOntoTheBagsStack() throws Exception {
        openStore();
        // A double tap on a store cell takes it out (ItemSplitAction, 8243); ore joins the bag's ore.
        doubleTap(store(0));
        // The bag's 5 ores and the store's 3 make a single stack of 8 in cell 2, and store cell 0
        // is emptied.
        waitFor("eight ores in the bag", () -> item(bag(2)).getSpeed() == 8);
        assertNull(item(store(0)));
    }

    @Test
    public void theBagBesideTheStoreAndTheTradeDialogTakesItsDoubleTaps() throws Exception {
        openStore();
        // With the store open beside it, a bag cell is deposited (StoreUseHandler: 8242).
        doubleTap(bag(0));
        // Store cell 0 still holds the ore, so the three money bags land in cell 1.
        waitFor("the money bags in the store", () -> "钱袋".equals(name(store(1))) && item(bag(0)) == null);
        // The label is matched exactly, leading space included.
        tap(find(" 商城"));
        waitFor("the trade list", () -> trade(0, 0) != null);
        // Gives the bag time to move beside the trade dialog, so the next double tap lands where
        // its cell is now drawn.
        settle();
        // With the trade dialog open beside it, a bag cell is sold (8233).
        doubleTap(bag(1));
        waitFor("the sword on the trade dialog's second tab", () -> trade(1, 0) != null);
        assertNull(item(bag(1)));
    }

    @Test
    public void buysFromTheMerchant() throws Exception {
        // enterGame returns the role's random name, which the notice board later shows.
        String name = enterGame();
        // The merchant is opened by function 28 from an NPC's dialog.
        new MenuAction(null, (short) 28, null).handlePacket(null);
        // The merchant's first goods slot, read through ShopPage's private slots array.
        Container first = ((Container[]) field(ShopPage.INSTANCE, "slots"))[0];
        waitFor("the merchant's goods", () -> "钱袋x2".equals(shows(field(first, "countLabel"))));
        tap(field(first, "buyButton"));
        // The notice joins the buyer's name and the goods, so the check passes only for this
        // role's purchase.
        waitFor("the buyer on the notice board", () -> find(name + "购买了钱袋") != null);
    }

    @Test
    public void buysFromThePurchaseList() throws Exception {
        enterGame();
        // Function 12 opens ArenaDialog, and tapping its rankList shows the purchase list.
        openMenu(12);
        tap(field(ArenaDialog.instance, "rankList"));
        waitFor("the purchase list", () -> find("青钢剑x1") != null);
        // Each row's ThemeButton buys the item named in that row.
        tap(buttonBeside("青钢剑x1"));
        tap(find("确定"));
        // 30 武道成就 less the 20 it costs.
        waitFor("the balance in the title", () -> find("武道兑换（拥有武道成就10个)") != null);
    }

    @Test
    public void thePurchaseListNeedsTheLevel() throws Exception {
        enterGame();
        openMenu(12);
        tap(field(ArenaDialog.instance, "rankList"));
        waitFor("the purchase list", () -> find("玄铁剑x1") != null);
        tap(buttonBeside("玄铁剑x1"));
        // The role is level 1: the page says so, and nothing is bought.
        waitFor("the level it needs", () -> find("兑换[玄铁剑]需要积分30个") != null);
        // Waiting a little longer gives any reply time to arrive, so the unchanged balance of 30
        // shows that nothing was spent.
        settle();
        assertTrue(find("武道兑换（拥有武道成就30个)") != null);
    }

    @Test
    public void tradesFromTheShop() throws Exception {
        openBag();
        tap(find(" 商城"));
        waitFor("the trade list", () -> trade(0, 0) != null);
        assertEquals("钱袋", trade(0, 0).getItem().getLabel());
        // A tap on a trade cell buys the item: the money bag stack in cell 0 goes from 3 to 4.
        tap(tradeCell(0, 0));
        waitFor("a fourth money bag", () -> item(bag(0)).getSpeed() == 4);
    }

    @Test
    public void exchangesForGold() throws Exception {
        enterGame();
        new MenuAction(null, (short) 89, null).handlePacket(null);
        waitFor("the exchange list", () -> trade(0, 0) != null
                && trade(0, 0).getItem().getLabel().equals("精钢剑图谱"));
        tap(tradeCell(0, 0));
        // The recipe takes cell 4, the first free cell, since the role's four items fill cells
        // 0-3.
        waitFor("a second recipe", () -> "精钢剑图谱".equals(name(bag(4))));
    }

    @Test
    public void upgradesTheSword() throws Exception {
        enterGame();
        new MenuAction(null, (short) 90, null).handlePacket(null);
        waitFor("the upgrade list", () -> trade(0, 0) != null
                && trade(0, 0).getItem().getLabel().equals("精钢剑"));
        // Function 90's first entry is the better sword; the tap alone starts the upgrade.
        tap(tradeCell(0, 0));
        // The 青钢剑 is given up; the 精钢剑 takes its cell.
        waitFor("the better sword", () -> "精钢剑".equals(name(bag(1))));
    }

    @Test
    public void buysVigour() throws Exception {
        enterGame();
        openMenu(19);
        waitFor("the vigour panel", () -> VigourBuyPanel.instance.isAttached());
        tap(field(VigourBuyPanel.instance, "buyButton"));
        // The panel's text shows the vigour above its cap: 200 plus the 50 bought gives 250
        // against 200.
        waitFor("50 more vigour", () -> find("体力:250/200") != null);
        // The title holds more than the count, so any widget whose shown text contains the
        // remaining-buys phrase passes.
        waitFor("four buys left in the title",
                () -> widgets().stream().anyMatch(w -> String.valueOf(shows(w)).contains("今日剩余4次")));
    }

    /**
     * Function 2 opens the bag; the 4/24 title confirms that the new role's contents have loaded.
     */
    private void openBag() throws Exception {
        enterGame();
        openMenu(2);
        waitFor("the bag", () -> ShopPanel.INSTANCE.isAttached() && find("我的背包(4/24)") != null);
    }

    private void openStore() throws Exception {
        openBag();
        tap(find("打开仓库"));
        // One item, the ore stack, in 21 open store cells.
        waitFor("the store", () -> find("我的仓库(1/21)") != null);
        // The bag moves aside for the store: its cells are tapped where they are drawn next.
        settle();
    }

    /**
     * The grid's children are in cell order, so the list index is the cell number, locked cells
     * included.
     */
    private static Container bag(int cell) {
        return (Container) ((ComponentContainer) field(ShopPanel.INSTANCE, "gridPanel")).getChildren().get(cell);
    }

    private static Container store(int cell) {
        return (Container) ((ComponentContainer) field(StoreWindow.instance, "grid")).getChildren().get(cell);
    }

    /** The role preview's equipment slot (RoleScreen2's first tab). */
    private static Container equipment(int slot) {
        // Finds the panel by class name among all widgets, top layer first; it is null until
        // equipping has opened the role preview.
        for (Container widget : widgets()) {
            if (widget.getClass().getName().equals("app.role.forge.ForgePanel")) {
                return ((Container[]) field(widget, "slots"))[slot];
            }
        }
        return null;
    }

    private static Item item(Container cell) {
        // A cell's background is its ItemSlot, whose item wraps the Item, so there are two
        // unwrapping steps and each may be null.
        ItemSlot slot = cell == null ? null : (ItemSlot) cell.getBackground();
        return slot == null || slot.getItem() == null ? null : slot.getItem().getItem();
    }

    private static String name(Container cell) {
        return item(cell) == null ? null : item(cell).getLabel();
    }

    private static Container tradeCell(int tab, int cell) {
        TabView tabs = field(TradeDialog.INSTANCE, "tabs");
        // Each tab's body keeps its cells in a private cells array.
        return ((Container[]) field(tabs.getBody(tab), "cells"))[cell];
    }

    private static NestedRecord trade(int tab, int cell) {
        // Null while the dialog is not attached, so waits can poll this before the dialog opens
        // without failing.
        return TradeDialog.INSTANCE.isAttached()
                ? ((InventorySlot) tradeCell(tab, cell).getBackground()).getItem() : null;
    }

    /** The button in the row of the purchase list that shows the text. */
    private static Container buttonBeside(String text) {
        // The matched text's parent is its row; the row's first ThemeButton is returned, or null
        // when it has none.
        ComponentContainer row = (ComponentContainer) find(text).getParent();
        for (Object child : row.getChildren()) {
            if (child instanceof ThemeButton) {
                return (Container) child;
            }
        }
        return null;
    }

    /** Two taps within the double-tap time: the cell's scroll listener. */
    private void doubleTap(Container widget) throws Exception {
        // Clip bounds stay empty until the engine has drawn the widget on screen.
        waitFor("the widget on screen", () -> !widget.getClipBounds().isEmpty());
        int x = widget.getClipBounds().centerX(), y = widget.getClipBounds().centerY();
        View surface = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        long down = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN,
                MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            // The event times fall at down, +50, +100 and +150 ms, and the second pair has its own
            // down time at +100, so the two taps come well inside the double-tap time.
            MotionEvent event = MotionEvent.obtain(i < 2 ? down : down + 100, down + 50 * i, actions[i], x, y, 0);
            GestureInput.getInstance().onTouch(surface, event);
            event.recycle();
        }
        // Lets the engine handle the double tap and draw before the test reads the cells.
        settle();
    }
}
