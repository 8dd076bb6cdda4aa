/*
 * Merges a partial field-state message into FieldScreen's mapData in place, then refreshes
 * GrowDialog if it is open. Each incoming property and descriptor overwrites only the values whose
 * has-flag is set. Every other value keeps what the earlier state held.
 */
package app.grow;

import app.meta.Container;
import app.meta.Descriptor;
import app.meta.Properties;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.error.ResponsePacket;
import app.net.transport.NetMessage;

/**
 * 把收到的增量状态合并到当前田地数据中
 */
final class FieldUpdateListener implements PacketHandler {
    final FieldScreen screen;

    FieldUpdateListener(FieldScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void handlePacket(Packet event) {
        ResponsePacket pkt = (ResponsePacket) event;
        NetMessage msg = pkt.message;
        Container fromData = new Container();
        msg.parseBody(fromData);
        // This relies on the full state having already been stored by the init handler. The merge
        // writes through this reference rather than replacing it.
        app.meta.Container toData = screen.mapData;
        if (fromData.hasProperties()) {
            for (Properties p : fromData.getProperties()) {
                // An incoming property's level is its index among the nine fields. For example,
                // level 3 updates the fourth field.
                Properties target = toData.getProperties()[p.getLevel()];
                if (p.hasStamp()) {
                    target.setStamp(p.getStamp());
                }
                if (p.hasName()) {
                    target.setName(p.getName());
                }
                if (p.hasCount()) {
                    target.setCount(p.getCount());
                }
                if (p.hasTitle()) {
                    target.setTitle(p.getTitle());
                }
                if (p.hasMode()) {
                    target.setMode(p.getMode());
                }
            }
        }
        if (fromData.hasDescriptors()) {
            Descriptor[] incoming = fromData.getDescriptors();
            // When no descriptors are held yet, the incoming array is adopted as it is.
            if (toData.getDescriptors() == null) {
                toData.setDescriptors(incoming);
            } else {
                for (Descriptor update : incoming) {
                    byte type = update.getType();
                    Descriptor match = null;
                    // The first held descriptor with the same type is taken. An update whose type
                    // matches none is dropped, not appended.
                    for (Descriptor existing : toData.getDescriptors()) {
                        if (existing.getType() == type) {
                            match = existing;
                            break;
                        }
                    }
                    if (match != null) {
                        if (update.hasLevel()) {
                            match.setLevel(update.getLevel());
                        }
                        if (update.hasMode()) {
                            match.setMode(update.getMode());
                        }
                        if (update.hasAlias()) {
                            match.setAlias(update.getAlias());
                        }
                        if (update.hasSummary()) {
                            match.setSummary(update.getSummary());
                        }
                        if (update.hasWeight()) {
                            match.setWeight(update.getWeight());
                        }
                    }
                }
            }
        }
        // The refresh runs after both merges, so the open dialog sees the merged values.
        if (GrowDialog.INSTANCE.isAttached()) {
            GrowDialog.INSTANCE.refresh();
        }
    }
}
