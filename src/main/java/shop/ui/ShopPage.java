/*
 * Builds and runs the shop screen: a notice column, a GridLayout(2, 3) of six ShopSlotView cells,
 * and a row holding a balance label, the buy-all button and a countdown. On each attach it sends
 * message 8230 with value 28 and empties the slots. ShopRefreshHandler then refills the slots,
 * notice lines and countdown from the 8320 response. The buy-all button goes through
 * ConfirmBuyHandler, whose confirm action is CloseHandler, which clears the slots and sends 8322.
 * The slots, messageLines and countdownView fields are created in onStart and read by those
 * handlers.
 */
package shop.ui;

import android.graphics.Color;
import app.data.ShortValue;
import app.net.listener.PacketHandler;
import app.net.transport.NetMessage;
import app.ui.ThemeButton;
import app.ui.draw.ImageView2;
import ui.layout.Arrangers;
import ui.layout.LayoutStrategies;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import app.ui2.CountdownView;
import app.ui2.GridLayout;
import app.ui2.ItemGroup;
import app.ui2.RichTextLabel;
import app.ui2.TextLabel;
import com.game.app.GameEngine;
import com.game.ui.BattleScreen;
import com.valnorex.cmge.R;

/**
 * Shop page. Displays six item slots, a notice board, a buy-all button
 * and a countdown timer for the shop session.
 */
public final class ShopPage extends BattleScreen {
    /**
     * The constructor is private, so every handler in this package works on this one instance,
     * created when the class loads.
     */
    public static final ShopPage INSTANCE = new ShopPage();

    /**
     * Item display slots.
     */
    ShopSlotView[] slots = null;
    /**
     * Notice board lines.
     */
    RichTextLabel[] messageLines = null;
    /**
     * Shop session countdown display.
     */
    CountdownView countdownView = null;
    /**
     * Shop item refresh response handler.
     */
    private PacketHandler refreshHandler = new ShopRefreshHandler(this);
    /**
     * Opens the buy-all confirmation; confirming it runs refreshConfirmedHandler.
     */
    private final PacketHandler refreshButtonHandler = new ConfirmBuyHandler(this);

    /**
     * Handler passed to the buy-all confirmation dialog; clears the slots
     * and notifies the server.
     */
    final PacketHandler refreshConfirmedHandler = new CloseHandler(this);

    private ShopPage() {
        setAlignment(HorizontalAlign.Center, VerticalAlign.Center);
        setWeightAndPriority(85, 80);
        setTitle(GameEngine.getInstance().getResourceString(R.string.wxol_shop_1_text));
        requestLayout();
        // col2 and col3 are later added to this arranger in that order.
        setArranger(LayoutStrategies.fillLastHorizontal);
    }

    /**
     * Build the shop UI layout with the notice board, item slot grid,
     * countdown timer, and buy-all button.
     */
    @Override
    protected final void onStart() {
        // Notice column: a title above a clipped pane of rich-text lines.
        ItemGroup col2 = new ItemGroup();
        col2.fillHeight();
        col2.setHorizontalAlign(HorizontalAlign.Right);
        col2.setPaddingLeft(240);
        col2.setMargin(5, 0, 5, 5);
        col2.setLayoutListener(Arrangers.VERTICAL_STACK);
        TextLabel instructionTitle = new TextLabel(
                GameEngine.getInstance().getResourceString(R.string.wxol_shop_2_text),
                Color.YELLOW, 20);
        instructionTitle.setHorizontalAlign(HorizontalAlign.Center);
        col2.dispatchArrange(instructionTitle);
        ItemGroup noticePane = new ItemGroup();
        noticePane.setInsetAll(3);
        noticePane.fillWidth();
        noticePane.enableClip();
        noticePane.setBackground(ImageView2.create(R.drawable.theme_tip));
        noticePane.setLayoutListener(Arrangers.CENTER_COLUMN);
        col2.dispatchArrange(noticePane);
        // Exactly ten lines exist. ShopRefreshHandler writes indices 0 to 9 and blanks any the
        // server omits, so both counts must stay equal.
        messageLines = new RichTextLabel[10];
        for (int b = 0; b < 10; ++b) {
            messageLines[b] = new RichTextLabel("", -1, 16);
            messageLines[b].fillWidth();
            noticePane.dispatchArrange(messageLines[b]);
        }
        dispatchArrange(col2);
        ItemGroup col3 = new ItemGroup();
        col3.fillHeight();
        col3.setMargin(5, 0, 0, 5);
        col3.setLayoutListener(LayoutStrategies.fillLastVertical);
        TextLabel purchaseTip = new TextLabel(
                GameEngine.getInstance().getResourceString(R.string.wxol_shop_3_text),
                Color.YELLOW, 20);
        purchaseTip.setHorizontalAlign(HorizontalAlign.Center);
        col3.dispatchArrange(purchaseTip);
        // Bottom row: balance label, buy-all button and countdown, in that order.
        ItemGroup buttonRow = new ItemGroup();
        buttonRow.setVerticalAlign(VerticalAlign.Bottom);
        buttonRow.setPaddingTop(40);
        buttonRow.setMargin(0, 10, 0, 0);
        buttonRow.fillWidth();
        buttonRow.setLayoutListener(LayoutStrategies.fillLastHorizontal);
        TextLabel balanceLabel = new TextLabel(
                GameEngine.getInstance().getResourceString(R.string.wxol_shop_4_text),
                Color.GREEN, 20);
        balanceLabel.setAlignment(HorizontalAlign.Left, VerticalAlign.Center);
        buttonRow.dispatchArrange(balanceLabel);
        ThemeButton refreshButton = new ThemeButton(
                GameEngine.getInstance().getResourceString(R.string.wxol_shop_5_text),
                -1, 20);
        refreshButton.setAlignment(HorizontalAlign.Right, VerticalAlign.Center);
        refreshButton.setClickListener(refreshButtonHandler);
        buttonRow.dispatchArrange(refreshButton);
        // The refresh handler sets the duration as the server's count times 1000, so a count of 30
        // gives 30000.
        countdownView = new CountdownView((byte) 0);
        countdownView.setAlignment(HorizontalAlign.Left, VerticalAlign.Center);
        countdownView.fillHeight();
        buttonRow.dispatchArrange(countdownView);
        col3.dispatchArrange(buttonRow);
        GridLayout itemGrid = new GridLayout(2, 3);
        itemGrid.fillWidth();
        // The six slots match the six bits of the purchase mask and the 0 to 5 loops in
        // ShopRefreshHandler, CloseHandler and onAttached.
        slots = new ShopSlotView[6];
        for (byte slotIdx = 0; slotIdx < 6; ++slotIdx) {
            slots[slotIdx] = new ShopSlotView();
            itemGrid.dispatchArrange(slots[slotIdx]);
        }
        col3.dispatchArrange(itemGrid);
        // col3 is added after col2, so it is the last child of this page.
        dispatchArrange(col3);
        // Bound only after slots, messageLines and countdownView exist, because the refresh handler
        // dereferences all three.
        bind((short) 8320, this.refreshHandler);
    }

    /**
     * Request the shop contents from the server and clear all slots.
     */
    @Override
    public final void onAttached() {
        // Value 28 selects this page's contents; TradeDialog sends the same message with 85, 89 or
        // 90.
        final NetMessage msg = NetMessage.createOutgoing((short) 8230);
        final ShortValue shortRec = new ShortValue();
        shortRec.setValue((short) 28);
        shortRec.enableValue();
        msg.writeBody(shortRec);
        GameEngine.getInstance().getScene().send(msg);
        // Slots are emptied right after the request, so stale items stay hidden until 8320
        // arrives. This needs onStart to have created slots.
        for (byte s = 0; s < 6; ++s) {
            slots[s].setItem(null);
        }
    }
}
