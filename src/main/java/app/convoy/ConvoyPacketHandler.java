/*
 * Applies convoy server messages to ConvoyView's shared list of ConvoyEntry objects. Opcode 13314
 * loads the full list and marks the convoy as started. Opcode 13316 updates or adds records and
 * appends robbery messages to the left panel. Opcode 13318 replaces one entry's record. Entries
 * are kept sorted by lane through insertByLane, so the renderer paints lower lanes later.
 */
package app.convoy;

import com.game.app.GameEngine;
import com.valnorex.cmge.R;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.error.ResponsePacket;
import app.net.transport.NetMessage;
import app.ui2.RichTextLabel;
import java.util.concurrent.CopyOnWriteArrayList;
import app.store.ItemInfo;
import app.store.Record;
import app.store.RecordList;
import app.store.StoreData;

final class ConvoyPacketHandler implements PacketHandler {
    final ConvoyView owner;

    ConvoyPacketHandler(ConvoyView convoyView) {
        this.owner = convoyView;
    }

    // Keeps the convoy list ordered by lane so entries further down are drawn later.
    private void insertByLane(ConvoyEntry entry) {
        // The entry goes before the first entry whose lane is the same or larger, or at the end if
        // none is. For lanes [210, 300], a new entry with lane 250 is inserted at index 1, and one
        // with lane 380 is appended.
        if (this.owner.convoys.size() != 0) {
            for (int j = 0; j < this.owner.convoys.size(); j++) {
                if (((ConvoyEntry) this.owner.convoys.get(j)).lane >= entry.lane) {
                    this.owner.convoys.add(j, entry);
                    break;
                }
                if (j == this.owner.convoys.size() - 1) {
                    this.owner.convoys.add(entry);
                    break;
                }
            }
        } else {
            this.owner.convoys.add(entry);
        }
    }

    @Override
    public final void handlePacket(Packet packet) {
        NetMessage message = ((ResponsePacket) packet).message;
        switch (message.getOpcode()) {
            // Full snapshot: every record becomes a new entry. Entries already in the list are
            // kept, and records matching them are not checked.
            case 13314: {
                RecordList list = new RecordList();
                message.parseBody(list);
                Record[] records = list.getItems();
                if (records != null) {
                    for (int i = 0; i < records.length; i++) {
                        insertByLane(new ConvoyEntry(records[i]));
                    }
                }
                // Marks the convoy as started, which SendRequestHandler checks before requesting
                // updates.
                ConvoyView.markConvoyStarted(this.owner);
                break;
            }
            // Incremental update: it may carry changed records, robbery events, or both.
            case 13316: {
                StoreData update = new StoreData();
                message.parseBody(update);
                if (update.hasRecordList()) {
                    Record[] records = update.getRecordList().getItems();
                    if (records != null) {
                        for (int i = 0; i < records.length; i++) {
                            boolean found = false;
                            // The cast shows the list is a CopyOnWriteArrayList, so this loop
                            // walks a snapshot while the renderer iterates the same list.
                            for (ConvoyEntry entry : (CopyOnWriteArrayList<ConvoyEntry>) this.owner.convoys) {
                                // Entries are matched by record size, which serves as the convoy
                                // id here and in ConvoyInfoPanel.
                                if (entry.data.getSize() == records[i].getSize()) {
                                    entry.data = records[i];
                                    // Moves the sprite to match the new remaining value.
                                    entry.updatePosition();
                                    found = true;
                                    break;
                                }
                            }
                            if (!found) {
                                insertByLane(new ConvoyEntry(records[i]));
                            }
                        }
                    }
                }
                if (update.hasItemList()) {
                    ItemInfo[] robberies = update.getItemList().getItems();
                    if (robberies != null) {
                        for (int i = 0; i < robberies.length; i++) {
                            // only the two most recent messages are kept
                            if (this.owner.leftPanel.getChildren().size() == 2) {
                                this.owner.leftPanel.removePage(0);
                            }
                            for (ConvoyEntry entry : (CopyOnWriteArrayList<ConvoyEntry>) this.owner.convoys) {
                                // A robbery's count names the convoy id, and its mode becomes the
                                // entry's priority, the value ConvoyInfoPanel shows as the count
                                // out of 2.
                                if (entry.data.getSize() == robberies[i].getCount()) {
                                    entry.data.setPriority(robberies[i].getMode());
                                    break;
                                }
                            }
                            String name = robberies[i].getLabel();
                            String textAfterName = GameEngine.getInstance().getResourceString(R.string.wxol_convoy_view_15_text);
                            String targetName = robberies[i].getTitle();
                            String textAfterTarget = GameEngine.getInstance().getResourceString(R.string.wxol_convoy_view_16_text);
                            String gradeColor = ConvoySelectPanel.colors[robberies[i].getKind()];
                            String gradeName = ConvoySelectPanel.sizeNames[robberies[i].getKind()];
                            String textAfterGrade = GameEngine.getInstance().getResourceString(R.string.wxol_convoy_view_17_text);
                            String detail = robberies[i].getNote();
                            // Message format: robber name in yellow, target name in green, grade
                            // in its own colour, and the remaining text in white.
                            RichTextLabel label = new RichTextLabel("@{#FFFFFF00}" + name + "@{#FFFFFFFF}" + textAfterName + "@{#FF00FF00}" + targetName
                                    + "@{#FFFFFFFF}" + textAfterTarget + "@{#" + gradeColor + "}" + gradeName + "@{#FFFFFFFF}," + textAfterGrade + detail, -1,
                                    18);
                            label.fillWidth();
                            label.setFixedHeight();
                            this.owner.leftPanel.dispatch(label);
                            // Relayout is needed so the new label and the removed page take effect
                            // in the panel.
                            this.owner.leftPanel.requestLayout();
                        }
                    }
                }
                break;
            }
            // Replaces the matching entry's record without calling updatePosition, so its offset
            // is unchanged until a later update or advance.
            case 13318: {
                Record record = new Record();
                message.parseBody(record);
                for (ConvoyEntry entry : (CopyOnWriteArrayList<ConvoyEntry>) this.owner.convoys) {
                    if (entry.data.getSize() == record.getSize()) {
                        entry.data = record;
                        break;
                    }
                }
                break;
            }
            default:
                break;
        }
        // Every opcode, including unknown ones, ends with the packet marked as sent.
        packet.markSent();
    }
}
