/*
 * Shows a centred panel with one active request button and text built from
 * SwitchState.shared.counters. Clicking the first button sends the 8230 request through
 * ForgeStartListener, which disarms the button. The 8200 result reaches ForgeClaimListener, which
 * calls onFrame; onFrame rewrites the title and money text, re-arms the button and creates the
 * bubble dialog on first use. The listener then posts the received amount to that dialog. The
 * second button is built but stays disabled, and the image behind the top mark is loaded on each
 * attach and released on each detach.
 */
package app.ui.notice;

import app.bitmap.BitmapLoader;
import app.dialog.npc.BubblePanel;
import app.item.CounterRecord;
import app.item.SwitchState;
import app.menu.MenuTable;
import app.net.listener.PacketHandler;
import app.refs.ClassRefZero;
import app.ui.widget.Container;
import app.ui2.ItemGroup;
import app.ui2.RichTextLabel;
import app.ui2.StyledShape;
import com.game.app.GameEngine;
import com.game.ui.BattleScreen;
import com.valnorex.cmge.R;
import ui.layout.Arrangers;
import ui.layout2.Element2;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import ui.shape.BitmapElement;

public final class ForgeScreen extends BattleScreen {

    // =========================================================================
    // Button texts
    // =========================================================================
    private static final String[] text = new String[]{GameEngine.getInstance().getResourceString(R.string.wxol_forge_28_text), GameEngine.getInstance().getResourceString(R.string.wxol_jbp_1_text)};

    // =========================================================================
    // Static fields
    // =========================================================================
    public static ForgeScreen instance = new ForgeScreen();

    // =========================================================================
    // Instance fields
    // =========================================================================
    BubblePanel dialog;
    /**
     * onFrame rewrites this label with the two counter values shown in colour.
     */
    private RichTextLabel moneyLabel;

    // =========================================================================
    // Widget fields
    // =========================================================================
    private ItemGroup panel;
    private Container mark;
    private RichTextLabel timesLabel;
    private ItemGroup options;
    /**
     * Index 0's primary mode is the guard ForgeStartListener checks before sending.
     */
    StyledShape[] forgeBtnArray;

    // =========================================================================
    // Listener fields
    // =========================================================================
    // 收到结果后刷新界面 (8200)
    private PacketHandler claimListener = new ForgeClaimListener(this);
    // 点击按钮发送请求 (8230)
    private PacketHandler forgeListener = new ForgeStartListener(this);
    // 空监听
    private PacketHandler idleListener2 = new NoopListener(this);

    // =========================================================================
    // Constructor
    // =========================================================================

    private ForgeScreen() {
        this.setWeightAndPriority(70, 45);
        this.setAlignment(HorizontalAlign.Center, VerticalAlign.Center);
        // The panel is a vertical stack: the mark row on top, then a row split 70 to 30 between
        // the text column and an empty column.
        panel = new ItemGroup();
        panel.setWeightAndPriority(96, 96);
        panel.setAlignment(HorizontalAlign.Center, VerticalAlign.Center);
        panel.setLayoutListener(Arrangers.VERTICAL_STACK);
        this.dispatchArrange(panel);
        mark = new Container();
        mark.setPadding(70, 26);
        mark.setHorizontalAlign(HorizontalAlign.Center);
        mark.setMargin(0, 3, 0, 0);
        panel.dispatchArrange(mark);

        ItemGroup container_2 = new ItemGroup();
        container_2.fillWidth();
        container_2.setLayoutListener(Arrangers.FILL_ROW);
        panel.dispatchArrange(container_2);
        ItemGroup column = new ItemGroup();
        column.setWeightAndPriority(70, 100);
        column.setLayoutListener(Arrangers.CENTER_COLUMN);
        container_2.dispatchArrange(column);
        RichTextLabel moneyCard = new RichTextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_jbp_2_text), 0xFF00D2FF, 20);
        moneyCard.fillWidth();
        moneyCard.setFixedHeight();
        column.dispatchArrange(moneyCard);
        moneyLabel = new RichTextLabel();
        moneyLabel.fillWidth();
        moneyLabel.setPaddingTop(48);
        moneyLabel.setTextColor(-1);
        moneyLabel.setMargin(0, 5, 0, 0);
        moneyLabel.setTextSize(20);
        column.dispatchArrange(moneyLabel);
        timesLabel = new RichTextLabel();
        timesLabel.setHorizontalAlign(HorizontalAlign.Right);
        timesLabel.setFixedWidth();
        column.dispatchArrange(timesLabel);
        ItemGroup container_3 = new ItemGroup();
        container_3.setWeightAndPriority(30, 100);
        container_2.dispatchArrange(container_3);
        Container image3 = new Container();
        image3.setAlignment(HorizontalAlign.Right, VerticalAlign.Center);
        image3.setPadding(146, 141);
        image3.setBackground(new BitmapElement(BitmapLoader.getUiImage(147)));
        image3.setMargin(0, 0, 15, 0);
        // This image is added to the screen itself, not to the panel, and is aligned to the right.
        this.dispatchArrange(image3);
        options = new ItemGroup();
        options.setWeightAndPriority(100, 15);
        options.setLayoutListener(Arrangers.CENTER_ROW);
        options.setMargin(0, 0, 0, 10);
        options.setVerticalAlign(VerticalAlign.Bottom);
        this.dispatchArrange(options);
        {
            forgeBtnArray = new StyledShape[2];
            int i = 0;
            for (; i < forgeBtnArray.length; i++) {
                forgeBtnArray[i] = new StyledShape(text[i]);
                forgeBtnArray[i].setPadding(100, 36);
                forgeBtnArray[i].setVerticalAlign(VerticalAlign.Center);
                if (i == 1) {
                    forgeBtnArray[i].setMargin(30, 0, 0, 0);
                }
                options.dispatchArrange(forgeBtnArray[i]);
            }
            // Only the first button is wired; the second is disabled and has no click listener.
            forgeBtnArray[0].setClickListener(forgeListener);
            forgeBtnArray[1].setEnabled(false);
        }
        // Only the 8200 result is bound here, since the request goes out through the button
        // listener.
        this.bind(ClassRefZero.idFor((short) 8200), claimListener);
    }

    // =========================================================================
    // Lifecycle methods
    // =========================================================================

    @Override
    public final void onAttached() {
        super.onAttached();
        // UI image 148 is fetched on every attach and released in onDetached.
        mark.setBackground(new BitmapElement(BitmapLoader.getUiImage(148)));
    }

    @Override
    public final void onDetached() {
        // The background is cleared before the base detach and the image is released after it.
        // That way the mark no longer references image 148 when it is released.
        mark.setBackground((Element2) null);
        super.onDetached();
        BitmapLoader.releaseUiImage(148);
    }

    @Override
    public final void onFrame() {
        // ForgeClaimListener calls this on each result. All text is rebuilt from the current
        // counters, with getLeft in the title and getRight and getCount in the money label.
        CounterRecord state = SwitchState.shared.counters;
        this.setTitle(MenuTable.menuNames[9] + GameEngine.getInstance().getResourceString(R.string.wxol_func_buy_vigour_3_text) + ((int) state.getLeft()) + GameEngine.getInstance().getResourceString(R.string.wxol_func_buy_vigour_4_text));
        // Each number is wrapped in @{#...} tags that switch the colour for the number and then
        // back for the text that follows.
        StringBuffer s = new StringBuffer()
                .append(GameEngine.getInstance().getResourceString(R.string.wxol_func_buy_vigour_5_text))
                .append("@{#ffffff00}").append(state.getRight()).append("@{#ffffffff}")
                .append(GameEngine.getInstance().getResourceString(R.string.wxol_jbp_4_text))
                .append("@{#ffffff00}").append(state.getCount()).append("@{#ffffffff}")
                .append(GameEngine.getInstance().getResourceString(R.string.wxol_jbp_5_text));
        moneyLabel.setRichText(s.toString());
        // Re-arms the first button that ForgeStartListener disarmed when sending, which allows the
        // next request.
        forgeBtnArray[0].setPrimaryMode(true);
        // The bubble dialog is created once, on the first call, and placed over the first button's
        // bounds. It is kept across later calls and detaches.
        if (dialog == null) {
            dialog = BubblePanel.create();
            dialog.setBounds(forgeBtnArray[0].getBounds());
            this.dispatchArrange(dialog);
        }
    }
}
