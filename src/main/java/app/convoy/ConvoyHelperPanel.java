/*
 * Singleton window listing convoy helpers: a header row with four column titles sits above a
 * scrollable list of HelperItemPanel rows. updateHelpers rebuilds the rows from an ItemList. The
 * dialog field is shared with the row handlers: ShowHelperDialogHandler creates it, and
 * CancelHandler or HelperResultHandler detaches it and clears it. Server results on response
 * opcode 13328 go to HelperResultHandler.
 */
package app.convoy;

import app.ui.overlay.RoundRectBox;
import com.game.app.GameEngine;
import com.game.ui.CountdownPopup;
import com.valnorex.cmge.R;
import ui.layout2.HorizontalAlign;
import app.ui.ThemeWindow;
import ui.layout2.VerticalAlign;
import app.net.listener.PacketHandler;
import app.net.packet.error.ResponsePacket;
import app.ui2.ItemGroup;
import app.ui2.MainScreen;
import app.ui2.ScreenLevel;
import app.ui2.TextLabel;
import ui.layout.Arrangers;
import app.data.CharacterStats;
import app.data.Item;
import app.data.ItemList;

public final class ConvoyHelperPanel extends ThemeWindow {
    /**
     * Column titles; HelperItemPanel sizes its label array from this length, so each row has one
     * cell per header.
     */
    static final String[] helperTexts = {GameEngine.getInstance().getResourceString(R.string.wxol_convoy_helper_1_text), GameEngine.getInstance().getResourceString(R.string.wxol_convoy_helper_2_text), GameEngine.getInstance().getResourceString(R.string.wxol_convoy_helper_3_text), GameEngine.getInstance().getResourceString(R.string.wxol_convoy_helper_4_text)};
    public static ConvoyHelperPanel instance = new ConvoyHelperPanel();
    /**
     * Countdown popup for a pending helper request; it stays null when no request is open.
     */
    CountdownPopup dialog;
    private PacketHandler resultHandler = new HelperResultHandler(this);
    MainScreen helperList;

    ConvoyHelperPanel() {
        setWeightAndPriority(60, 60);
        setAlignment(HorizontalAlign.Center, VerticalAlign.Center);
        setTitle(GameEngine.getInstance().getResourceString(R.string.wxol_convoy_helper_5_text));
        setPosition(ScreenLevel.top);
        ItemGroup root = new ItemGroup();
        root.setLayoutListener(Arrangers.CENTER_COLUMN);
        root.setWeightAndPriority(99, 99);
        root.setAlignment(HorizontalAlign.Center, VerticalAlign.Center);
        root.setBackground(new RoundRectBox(-486539264, -6785212));
        dispatchArrange(root);
        ItemGroup header = new ItemGroup();
        header.setWeightAndPriority(100, 15);
        header.setLayoutListener(Arrangers.ROW);
        root.dispatchArrange(header);
        for (int i = 0; i < helperTexts.length; i++) {
            TextLabel label = new TextLabel(helperTexts[i], -813056, 18);
            label.setWeightAndPriority(15, 100);
            label.setTextStyle(HorizontalAlign.Center);
            header.dispatchArrange(label);
        }
        this.helperList = new MainScreen();
        this.helperList.setWeightAndPriority(100, 85);
        this.helperList.disableHorizontal();
        root.dispatchArrange(this.helperList);
        // Responses to the helper request are routed to HelperResultHandler while this window is
        // bound.
        bind(ResponsePacket.opcodeFor((short) 13328), this.resultHandler);
    }

    /**
     * Discards the existing rows and builds one HelperItemPanel per item, in list order, filling
     * the four columns: label, code with a unit suffix, sect name and note.
     */
    final void updateHelpers(ItemList list) {
        this.helperList.removeAllChildren();
        Item[] items = list.getItems();
        for (int i = 0; i < items.length; i++) {
            HelperItemPanel row = new HelperItemPanel(this);
            Item item = items[i];
            row.data = item;
            row.labels[0].setText(item.getLabel());
            // The item's code is shown as an integer followed by the forge_12 suffix string.
            row.labels[1].setText(String.valueOf((int) item.getCode()) + GameEngine.getInstance().getResourceString(R.string.wxol_forge_12_text));
            // The item's level is read as a sect mask and shown as the sect name.
            row.labels[2].setText(CharacterStats.sectNameFromMask((int) item.getLevel()));
            row.labels[3].setText(item.getNote());
            this.helperList.dispatch(row);
        }
    }
}
