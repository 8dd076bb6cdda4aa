/*
 * Singleton screen that lists maps from the server in a vertical scroll panel. The constructor
 * binds MapListListener to the response opcode. Each response stores a ZoneList and calls onFrame,
 * which grows the pool of MapItemPanel children to fit, binds one item per entry, hides and clears
 * the rest, and highlights and scrolls to the item whose code equals selectedRow. enterSelectedMap
 * sends the request for selectedMapId and hands over to MapLoadingScreen, and onDetached hides
 * every item and drops the data.
 */
package app.skill.ui;

import com.valnorex.cmge.R;

import com.game.app.GameEngine;
import com.game.ui.BattleScreen;
import com.game.ui.BattleScreen2;
import com.game.ui.MessageDialog;

import app.ui2.ScrollPanel;
import app.ui.widget.Container;
import app.ui.overlay.AnimationWidget;
import ui.layout.Arrangers;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import app.net.listener.PacketHandler;
import app.net.packet.error.ResponsePacket;
import app.net.transport.NetMessage;
import app.bundle2.ItemData;
import app.bundle2.PlayerProfile;
import app.bundle2.ZoneList;
import app.bitmap.BitmapLoader;

import java.util.List;

public final class MapListPanel extends BattleScreen {
    public static final MapListPanel INSTANCE = new MapListPanel();
    MessageDialog confirmDialog;
    /**
     * Map id that enterSelectedMap sends; it is reset to 0 once its request has been sent.
     */
    short selectedMapId;
    /**
     * Entry code to highlight; onFrame matches only positive values, so 0 means no selection.
     */
    int selectedRow;
    private ZoneList mapData = null;
    private PacketHandler listener = new MapListListener(this);
    private ScrollPanel listView;
    MapInfoPanel infoPanel;

    public MapListPanel() {
        setAlignment(HorizontalAlign.Center, VerticalAlign.Center);
        setWeightAndPriority(90, 90);
        setTitle(GameEngine.getInstance().getResourceString(R.string.wxol_map_list_1_text));
        bind(ResponsePacket.opcodeFor((short)12292), listener);
        listView = new ScrollPanel();
        listView.disableHorizontal();
        listView.fillBoth();
        listView.setLayoutListener(Arrangers.FLOW);
        dispatchArrange(listView);
        infoPanel = new MapInfoPanel(this);
    }

    // Requests the selected map and switches to the loading screen
    static void enterSelectedMap(MapListPanel panel) {
        // The request body is an ItemData carrying the map id as its rank, plus a flag bit.
        NetMessage request = NetMessage.createOutgoing((short) 12289);
        ItemData target = new ItemData();
        target.setRank(panel.selectedMapId);
        target.addFlagBit();
        request.writeBody(target);
        GameEngine.getInstance().getScene().send(request);
        // Reset before attaching so the loading screen starts at stage 0 with an empty bar and a
        // new tip.
        MapLoadingScreen.INSTANCE.resetProgress();
        MapLoadingScreen.INSTANCE.attach();
        BattleScreen2.clearOverlays();
        BattleScreen2.instance.setEnabled(false);
        panel.selectedMapId = 0;
        panel.detach3();
    }

    /**
     * Clears the selection; the return value is always 0.
     */
    static int clearSelectedRow(MapListPanel panel) {
        panel.selectedRow = 0;
        return 0;
    }

    @Override
    protected final void onStart() {
    }

    public final void setSelectedRow(int row) {
        selectedRow = row;
    }

    public final void setMapData(ZoneList data) {
        mapData = data;
    }

    @Override
    public final void onDetached() {
        super.onDetached();
        // Items are only disabled, not removed, so onFrame can reuse them; their tags also lose
        // the highlight animation.
        List children = listView.getChildren();

        for (int index = 0; index < children.size(); ++index) {
            Container item = (Container)children.get(index);
            ((MapItemPanel) item).tagView.setBackground(null);
            item.setEnabled(false);
        }

        // With mapData null, onFrame skips the rebuild until a new response arrives.
        mapData = null;
        selectedRow = 0;
    }

    @Override
    public final void onFrame() {
        if (mapData != null) {
            PlayerProfile[] entries = mapData.getEntries();
            if (entries == null) {
                return;
            }

            List children = listView.getChildren();
            // Adds items until the pool matches the entry count. Nothing here removes items, so a
            // shorter list reuses the first items and the loop below hides the others.
            while (children.size() < entries.length) {
                MapItemPanel newItem = new MapItemPanel(this);
                listView.dispatch(newItem);
            }

            int visibleCount = 0;
            for (int index = 0; index < children.size(); ++index) {
                Container child = (Container)children.get(index);
                if (index >= entries.length) {
                    child.setEnabled(false);
                    MapItemPanel item = (MapItemPanel)child;
                    // A positive level is passed to releaseUiImage before it is zeroed, so the
                    // same image is not released twice.
                    if (item.level > 0) {
                        BitmapLoader.releaseUiImage(item.level);
                    }

                    item.level = 0;
                    item.icon.setBackground(null);
                    item.nameLabel.setText("");
                    item.nameLabel.setVerticalAlign(VerticalAlign.Center);
                    child.setBackground(null);
                } else {
                    ++visibleCount;
                    child.setEnabled(true);
                    ((MapItemPanel)child).bindInfo(entries[index]);
                }
            }

            // Each row holds four entries and is 183 units high
            int totalHeight = 183 * (visibleCount / 4 + 1);

            for (int position = 0; position < children.size(); ++position) {
                MapItemPanel item = (MapItemPanel)children.get(position);
                item.tagView.setBackground(null);
                // Only the first matching item gets the highlight, because the loop stops there.
                if (selectedRow > 0 && selectedRow == item.info.getCode()) {
                    item.tagView.setBackground(new AnimationWidget(218));
                    // Example: position 9 is in row 9/4 = 2, at offset 366; with 10 visible
                    // entries totalHeight is 183 * 3 = 549, which gives 100 * 366 / 549 = 66
                    // percent.
                    int scrollPercent = 100 * (position / 4 * 183) / totalHeight;
                    listView.setScrollYPercent((byte)scrollPercent);
                    break;
                }
            }
        }

        // Runs even when there is no map data.
        listView.resetScroll();
    }
}
