/*
 * Shows a server picker and starts the connect exchange for the chosen server. setServerData fills
 * reusable ServerItem rows from a TagSet. A tapped row (ListItemHandler) or the last-server button
 * (SelectServerHandler, using the offset stored in ItemInfo) writes selectedServerId and calls
 * connectToSelected, which sends request 0x1009. Code 0x100A is bound to GuardHandler: it sends
 * 0x1005 when the selected server shows a level and otherwise passes the packet to
 * confirmListener. Row and legend bitmaps are static fields of ServerItem, so they appear only
 * between loadBitmaps and recycleBitmaps.
 */
package arena.serverselect;

import android.graphics.Bitmap;

import com.game.app.GameEngine;
import com.game.ui.ActionManager;
import com.valnorex.cmge.R;

import app.bitmap.BitmapLoader;
import app.config.ItemInfo;
import app.config.TagSet;
import app.data.CharacterStats;
import app.net.listener.PacketHandler;
import app.net.transport.NetMessage;
import app.ui.draw.ImageView2;
import app.ui.widget.Container;
import app.ui.ThemeButton;
import app.ui2.Dialogs;
import app.ui2.ItemGroup;
import app.ui2.ScrollPanel;
import app.ui2.TextLabel;
import ui.layout.Arrangers;
import ui.layout.LayoutStrategies;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;

public final class ServerDialog extends ItemGroup {
    /**
     * Package-private because ListItemHandler reads its focused child; every child is a
     * ServerItem.
     */
    ScrollPanel serverList = null;
    private TextLabel titleLabel = null;
    private TextLabel infoLabel = null;
    /**
     * Written by the two selection handlers and read by connectToSelected and GuardHandler; it
     * stays 0 until a choice is made.
     */
    int selectedServerId = 0;
    private ThemeButton cancelButton = null;
    private ThemeButton lastServerButton = null;
    /**
     * The last TagSet applied. Server ids are turned into array positions through its indexOf.
     */
    TagSet serverData = null;
    /**
     * GuardHandler calls this when the chosen server has no level, so it must be set before code
     * 0x100A arrives.
     */
    PacketHandler confirmListener = null;
	/**
	 * Four labels that ServerLegend pairs by index with ServerItem.levelIcons. Like RankDialog's
	 * titles, they are resolved at class initialisation.
	 */
	public static final String[] statusNames = new String[] { GameEngine.getInstance().getResourceString(R.string.wxol_server_6_text),
            GameEngine.getInstance().getResourceString(R.string.wxol_server_7_text),
            GameEngine.getInstance().getResourceString(R.string.wxol_server_8_text),
            GameEngine.getInstance().getResourceString(R.string.wxol_server_9_text) };
    /**
     * The three handlers keep a reference to this dialog and work on its package-private fields.
     */
    private final PacketHandler guardListener = new GuardHandler(this);
    private final PacketHandler lastServerListener = new SelectServerHandler(
            this);
    private final PacketHandler itemListener = new ListItemHandler(this);

    public ServerDialog() {
        this.setAlignment(HorizontalAlign.Center, VerticalAlign.Center);
        this.setPadding(700, 420);
        this.setInsetAll(5);
        this.setLayoutListener(LayoutStrategies.fillLastVertical);
        this.setBackground(ImageView2.create(R.drawable.theme_tip));

        this.titleLabel = new TextLabel("", 0xFFFFFFFF, 24);
        this.titleLabel.enableOutline();
        this.titleLabel.setOutlineColor(0xFFAC4A02);
        this.titleLabel.setAlignment(HorizontalAlign.Left, VerticalAlign.Top);
        this.dispatchArrange(this.titleLabel);

        // Footer holding the cancel button, the last-server button and the label that names the
        // stored server.
        ItemGroup footerRow = new ItemGroup();
        footerRow.fillWidth();
        footerRow.setPaddingTop(50);
        footerRow.setAlignment(HorizontalAlign.Center, VerticalAlign.Bottom);
        footerRow.setLayoutListener(LayoutStrategies.leftRightStack);

        this.cancelButton = new ThemeButton(GameEngine.getInstance().getResourceString(R.string.wxol_server_1_text),
				0xFFFFFFFF, 20);
        this.cancelButton.setInsetXY(15, 4);
        this.cancelButton.setMarginXY(6, 0);
        this.cancelButton.setAlignment(HorizontalAlign.Right, VerticalAlign.Center);
        footerRow.dispatchArrange(this.cancelButton);

        this.lastServerButton = new ThemeButton(GameEngine.getInstance().getResourceString(R.string.wxol_server_2_text),
				0xFFFFFFFF, 20);
        this.lastServerButton.setInsetXY(15, 4);
        this.lastServerButton.setMarginXY(6, 0);
        this.lastServerButton
                .setAlignment(HorizontalAlign.Right, VerticalAlign.Center);
        // This button is enabled or disabled by setServerData, depending on whether a stored
        // server name was found.
        this.lastServerButton.setClickListener(this.lastServerListener);
        footerRow.dispatchArrange(this.lastServerButton);

        this.infoLabel = new TextLabel("", 0xFFFFFFFF, 24);
        this.infoLabel.enableOutline();
        this.infoLabel.setMarginXY(6, 0);
        this.infoLabel.setOutlineColor(0xFF0079D7);
        this.infoLabel.setAlignment(HorizontalAlign.Right, VerticalAlign.Center);
        footerRow.dispatchArrange(this.infoLabel);

        this.dispatchArrange(footerRow);

        Container legendBar = new ServerLegend();
        legendBar.setPaddingTop(32);
        legendBar.setAlignment(HorizontalAlign.Left,
                VerticalAlign.Bottom);
        legendBar.setMarginXY(15, 0);
        this.dispatchArrange(legendBar);

        this.serverList = new ScrollPanel();
        // The list holds the focus that ListItemHandler reads: the tapped row.
        this.serverList.makeFocusRoot();
        this.serverList.setPaddingLeft(675);
        this.serverList.fillHeight();
        this.serverList.setAlignment(HorizontalAlign.Center, VerticalAlign.Top);
        this.serverList.setLayoutListener(Arrangers.FLOW);
        this.dispatchArrange(this.serverList);

        // Ties code 0x100A, which connectToSelected registers as the partner of 0x1009, to
        // GuardHandler.
        this.bind((short) 0x100A, this.guardListener);
    }

    /**
     * Each group is loaded only while its field is null, so repeated calls are cheap.
     * selectedBitmap and normalBitmap load together under one check.
     */
    public static void loadBitmaps() {
        if (ServerItem.badgeBitmap == null) {
            ServerItem.badgeBitmap = BitmapLoader.getUiImage(497);
        }
        if (ServerItem.levelIcons == null) {
            // Slot i is drawn for rows whose flags have low four bits equal to i, and ServerLegend
            // shows it beside statusNames[i]. The image ids are deliberately not in slot order:
            // 500, 498, 499, 501.
            ServerItem.levelIcons = new Bitmap[4];
            ServerItem.levelIcons[0] = BitmapLoader.getUiImage(500);
            ServerItem.levelIcons[1] = BitmapLoader.getUiImage(498);
            ServerItem.levelIcons[2] = BitmapLoader.getUiImage(499);
            ServerItem.levelIcons[3] = BitmapLoader.getUiImage(501);
        }
        if (ServerItem.selectedBitmap == null) {
            ServerItem.selectedBitmap = BitmapLoader.getUiImage(495);
            ServerItem.normalBitmap = BitmapLoader.getUiImage(496);
        }
    }

    /**
     * Releases all seven ids whether or not they were loaded.
     */
    public static void recycleBitmaps() {
        BitmapLoader.releaseUiImage(495);
        BitmapLoader.releaseUiImage(496);
        BitmapLoader.releaseUiImage(497);
        BitmapLoader.releaseUiImage(498);
        BitmapLoader.releaseUiImage(499);
        BitmapLoader.releaseUiImage(500);
        BitmapLoader.releaseUiImage(501);
        // Fields are nulled after release so the draw methods skip the images and
        // loadBitmaps loads them again.
        ServerItem.levelIcons = null;
        ServerItem.selectedBitmap = null;
        ServerItem.badgeBitmap = null;
        ServerItem.normalBitmap = null;
    }

    /** Shows a hint when no server is chosen, otherwise sends request 0x1009 for the chosen one. */
    static void connectToSelected(ServerDialog dialog) {
        // selectedServerId holds a server id; 0 or below means no choice.
        if (dialog.selectedServerId <= 0) {
            // Reached when no row or stored server has supplied a positive id; nothing is sent.
            Dialogs.showMessage(GameEngine.getInstance()
                    .getResourceString(R.string.wxol_server_5_text));
        } else {
            // Array position of the chosen id, used to read the matching alias.
            int selectedIdx = dialog.serverData
                    .indexOf(dialog.selectedServerId);
            ActionManager.addAction((short) 0x1009, (short) 0x100A);
            // The alias at the chosen server's position becomes the engine's server address before
            // the request goes out.
            String serverName = dialog.serverData.getAliases()[selectedIdx];
            GameEngine.getInstance().setServerAddress(serverName);
            NetMessage message = NetMessage.createOutgoing((short) 0x1009);
            // The request carries a fresh ItemInfo holding the stored score and url, with the
            // chosen id as rank; the score is also used as the message sequence value.
            ItemInfo params = new ItemInfo();
            params.setScore(ItemInfo.getInstance().getScore());
            params.setUrl(ItemInfo.getInstance().getUrl());
            params.setRank(dialog.selectedServerId);
            params.addFlags(16);
            params.addFlags(32);
            params.addFlags(128);
            message.setSequenceValue(params.getScore());
            message.writeBody(params);
            GameEngine.getInstance().getScene().send(message);
        }
    }

    /**
     * Runs only when a different TagSet instance is passed, so passing the same one again, even if
     * its contents changed, leaves the rows and labels as they were.
     */
    public final void setServerData(TagSet tags) {
        boolean hasLastServer = false;
        if (this.serverData != tags) {
            this.serverData = tags;
            String[] labels = tags.getNames();
            int[] codes = tags.getIds();
            byte[] flagBytes = tags.getData();
            byte[] sectIds = tags.getBlobs();
            short[] levelValues = tags.getLevels();
            // The names array sets the count; ids, data, blobs and levels are read at the same
            // positions, so each must be at least that long.
            int count = labels.length;
            // Rows are only added, never removed. Each new row is focusable and reports taps to
            // itemListener.
            while (this.serverList.getChildren().size() < count) {
                ServerItem entry = new ServerItem();
                entry.makeFocusable();
                this.serverList.dispatch(entry);
                entry.setClickListener(this.itemListener);
            }

            for (int i = 0; i < this.serverList.getChildren().size(); i++) {
                ServerItem entry = (ServerItem) this.serverList
                        .getComponent(i);
                // Surplus rows are disabled, not removed; with 8 existing rows and 5 names, rows 5
                // to 7 are disabled.
                if (i >= count) {
                    entry.setEnabled(false);
                } else {
                    entry.setEnabled(true);
                    entry.serverName = labels[i];
                    entry.serverId = codes[i];
                    entry.flags = flagBytes[i];
                    // A positive level gives the sect name, then the level, then the suffix; a
                    // level of 0 or below leaves the detail text empty.
                    if (levelValues[i] > 0) {
                        StringBuffer sb = new StringBuffer();
                        sb.append(CharacterStats.sectNameFromMask(sectIds[i]));
                        sb.append((int) levelValues[i]);
                        sb.append(GameEngine.getInstance().getResourceString(
                                R.string.wxol_forge_12_text));
                        entry.detailText = sb.toString();
                    } else {
                        entry.detailText = "";
                    }
                }
            }

            // A null summary keeps the previous title.
            if (tags.getSummary() != null) {
                this.titleLabel.setText(tags.getSummary());
            }

            // The label shows a prefix followed by the name TagSet gives for the stored offset.
            String selectedName = tags
                    .nameFor(ItemInfo.getInstance().getOffset());
            this.infoLabel.setText(
                    GameEngine.getInstance().getResourceString(R.string.wxol_server_3_text) + selectedName);
            // The last-server button is enabled unless that name equals the wxol_server_4_text
            // resource.
            if (!selectedName.equals(GameEngine.getInstance()
                    .getResourceString(R.string.wxol_server_4_text))) {
                hasLastServer = true;
            }
            this.lastServerButton.setEnabled(hasLastServer);
        }
    }

    /**
     * The listener is attached straight to the cancel button; this dialog does nothing else on
     * cancel.
     */
    public final void setCancelListener(PacketHandler listener) {
        this.cancelButton.setClickListener(listener);
    }

    public final void setConfirmListener(PacketHandler listener) {
        this.confirmListener = listener;
    }

    public final int getSelectedServerId() {
        return this.selectedServerId;
    }
}
