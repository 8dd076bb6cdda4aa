/*
 * Builds one shared ranking dialog. The constructor lays out a framed column that holds a header
 * row of image cells and a scrollable list, then binds the response listener. onFrame throws the
 * list away and rebuilds it from rankData, or sends request 0x2066 while rankData is null.
 * RankRequestHandler stores the parsed reply in rankData and calls onFrame at once. onDetached
 * clears rankData, so the next showing asks the server again. Header images are loaded on attach
 * and released on detach.
 */
package app.game.handlers;

import com.game.app.GameEngine;
import com.game.ui.BattleScreen;
import com.valnorex.cmge.R;

import app.bitmap.BitmapLoader;
import app.ui.overlay.RoundRectBox;
import app.ui.overlay.SelectableBox;
import app.data.OptionalFieldRecord;
import app.layout.GroupRecord;
import app.net.listener.PacketHandler;
import app.net.packet.error.ResponsePacket;
import app.net.transport.NetMessage;
import app.ui.widget.Container;
import app.ui2.ItemGroup;
import app.ui2.MainScreen;
import app.ui2.TextLabel;
import ui.layout.Arrangers;
import ui.layout2.Element2;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import ui.shape.BitmapElement;

/**
 * Dialog showing the top-10 arena ranking list. Requests the list while it
 * has no data and fills one row per entry once response 0x2067 arrives.
 */
public final class RankDialog extends BattleScreen {
    /** Image ids shown as column headers. */
    private static final short[] iconIds = new short[] {149, 150, 151, 152};
    /** Column width percentages relative to total row width. */
    private static final byte[] columnWidths = new byte[] {30, 30, 10, 30};
    /**
     * Indexed by rank minus one, so only ranks 1 to 10 get a title. The strings are looked up when
     * the class is initialised, so GameEngine's instance must already exist by then.
     */
    public static final String[] rankTitles = new String[] {
            GameEngine.getInstance().getResourceString(R.string.wxol_jjc_top10_1_text),
            GameEngine.getInstance().getResourceString(R.string.wxol_jjc_top10_2_text),
            GameEngine.getInstance().getResourceString(R.string.wxol_jjc_top10_3_text),
            GameEngine.getInstance().getResourceString(R.string.wxol_jjc_top10_4_text),
            GameEngine.getInstance().getResourceString(R.string.wxol_jjc_top10_5_text),
            GameEngine.getInstance().getResourceString(R.string.wxol_jjc_top10_6_text),
            GameEngine.getInstance().getResourceString(R.string.wxol_jjc_top10_7_text),
            GameEngine.getInstance().getResourceString(R.string.wxol_jjc_top10_8_text),
            GameEngine.getInstance().getResourceString(R.string.wxol_jjc_top10_9_text),
            GameEngine.getInstance().getResourceString(R.string.wxol_jjc_top10_10_text)
    };
    /**
     * The constructor is private, so this is the only dialog; it is created during class
     * initialisation, after rankTitles.
     */
    public static RankDialog instance = new RankDialog();
    /**
     * Null means no reply yet, and onFrame then sends a request. Package-private so
     * RankRequestHandler can fill it.
     */
    GroupRecord rankData;
    /**
     * These are the header cells, one per column; they get their icon backgrounds in onAttached.
     */
    private Container[] rankRows = new Container[iconIds.length];
    private PacketHandler requestListener = new RankRequestHandler(this);
    private MainScreen rankList;

    private RankDialog() {
        this.setTitle(GameEngine.getInstance().getResourceString(
                R.string.wxol_jjc_top10_11_text));
        this.setWeightAndPriority(70, 90);
        this.setAlignment(HorizontalAlign.Center, VerticalAlign.Center);

        ItemGroup wrapper = new ItemGroup();
        wrapper.fillBoth();
        wrapper.setBackground(new RoundRectBox(0xB3000000, 0xFF5D482C));
        wrapper.setLayoutListener(Arrangers.CENTER_COLUMN);
        this.dispatchArrange(wrapper);

        ItemGroup headerRow = new ItemGroup();
        headerRow.setWeightAndPriority(100, 10);
        headerRow.setLayoutListener(Arrangers.ROW);
        wrapper.dispatchArrange(headerRow);

        // columnWidths is read with the same index, so both arrays must keep the same length; the
        // widths 30+30+10+30 add up to 100.
        for (int i = 0; i < iconIds.length; i++) {
            rankRows[i] = new Container();
            rankRows[i].setWeightAndPriority(columnWidths[i], 100);
            headerRow.dispatchArrange(rankRows[i]);
        }

        rankList = new MainScreen();
        rankList.setWeightAndPriority(99, 90);
        rankList.setHorizontalAlign(HorizontalAlign.Center);
        rankList.setVerticalScrollable(true);
        wrapper.dispatchArrange(rankList);

        // The listener is bound to the wrapped 0x2067 reply; RankRequestHandler reacts only to
        // that opcode.
        this.bind(ResponsePacket.opcodeFor((short) 0x2067), requestListener);
    }

    @Override
    public final void onAttached() {
        // Images are fetched on every attach because onDetached releases them and clears the
        // backgrounds.
        for (int i = 0; i < iconIds.length; i++) {
            BitmapElement icon = new BitmapElement(BitmapLoader.getUiImage(iconIds[i]));
            icon.setHorizontalAlign(HorizontalAlign.Center);
            rankRows[i].setBackground(icon);
        }
        super.onAttached();
    }

    @Override
    public final void onDetached() {
        super.onDetached();
        // Dropping the data here makes the first onFrame after the next attach send 0x2066 again
        // instead of showing stale rows.
        this.rankData = null;
        for (int i = 0; i < iconIds.length; i++) {
            rankRows[i].setBackground((Element2) null);
            BitmapLoader.releaseUiImage(iconIds[i]);
        }
    }

    @Override
    public final void onFrame() {
        // Every call starts from an empty list and creates new rows and labels for all entries.
        rankList.removeAllChildren();
        // If rankData exists but has no entries, neither branch runs: the list stays empty and no
        // new request is sent.
        if (rankData != null && rankData.getEntries() != null) {
            OptionalFieldRecord[] entries = rankData.getEntries();
            for (int i = 0; i < entries.length; i++) {
                ItemGroup entryRow = new ItemGroup();
                entryRow.setWeightAndPriority(100, 10);
                entryRow.setBackground(new SelectableBox(0xFF000000, 0xFF5D482C,
                        0xFF5D482C, 0xFF5D482C));
                entryRow.setLayoutListener(Arrangers.ROW);
                entryRow.setTouchable(true);
                // Each row's click listener carries that row's record.
                DataHandler handler = new DataHandler(entryRow);
                handler.setData(entries[i]);
                entryRow.setClickListener(handler);
                rankList.dispatch(entryRow);

                int textColor = 0xFFFFFFFF;
                // The top three ranks use yellow text and the rest white; for example count 3
                // gives yellow and count 4 gives white.
                if (entries[i].getCount() < 4) {
                    textColor = 0xFFFFFF00;
                }

                StringBuffer label = new StringBuffer();
                label.append(entries[i].getCount());
                label.append('.');
                // Rank 2 gives "2." plus rankTitles[1]; rank 11 or higher gives only the number,
                // such as "11.".
                if (entries[i].getCount() < 11) {
                    label.append(rankTitles[entries[i].getCount() - 1]);
                }

                TextLabel rankLabel = new TextLabel(label.toString(),
                        0xFF03F7FF, 20);
                rankLabel.enableOutline();
                rankLabel.setOutlineColor(0xFF032A72);
                rankLabel.setWeightAndPriority(columnWidths[0], 100);
                rankLabel.setTextStyle(HorizontalAlign.Center);
                rankLabel.setGravity(VerticalAlign.Center);
                entryRow.dispatchArrange(rankLabel);

                // The name comes from the first sub-record, so each entry is expected to have at
                // least one.
                TextLabel nameLabel = new TextLabel(
                        entries[i].getEntries()[0].getLabel(), textColor, 18);
                nameLabel.setWeightAndPriority(columnWidths[1], 100);
                nameLabel.setTextStyle(HorizontalAlign.Center);
                entryRow.dispatchArrange(nameLabel);

                StringBuffer sectLabel = new StringBuffer();
                // The level is printed as an int, followed by the same resource suffix that
                // ServerDialog adds after its level text.
                sectLabel.append((int) entries[i].getEntries()[0].getLevel());
                sectLabel.append(GameEngine.getInstance().getResourceString(
                        R.string.wxol_forge_12_text));
                TextLabel sectLabelView = new TextLabel(sectLabel.toString(),
                        textColor, 18);
                sectLabelView.setWeightAndPriority(columnWidths[2], 100);
                sectLabelView.setTextStyle(HorizontalAlign.Center);
                entryRow.dispatchArrange(sectLabelView);

                TextLabel scoreLabel = new TextLabel(
                        "" + entries[i].getTotal(), textColor, 18);
                scoreLabel.setWeightAndPriority(columnWidths[3], 100);
                scoreLabel.setTextStyle(HorizontalAlign.Center);
                entryRow.dispatchArrange(scoreLabel);
            }
        } else if (rankData == null) {
            // Every call made while no data has arrived sends another 0x2066 request.
            NetMessage request = NetMessage.createOutgoing((short) 0x2066);
            GameEngine.getInstance().getScene().send(request);
        }
    }
}
