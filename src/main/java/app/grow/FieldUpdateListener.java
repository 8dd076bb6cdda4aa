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
        // The merge needs field data already present; an update never creates it.
        app.meta.Container toData = screen.mapData;
        if (fromData.hasProperties()) {
            for (Properties p : fromData.getProperties()) {
                // An entry's level is used as the index into the existing array, so it must be a
                // valid field index.
                Properties p2 = toData.getProperties()[p.getLevel()];
                // Only present values are copied, and the level itself is not.
                if (p.hasStamp()) {
                    p2.setStamp(p.getStamp());
                }
                if (p.hasName()) {
                    p2.setName(p.getName());
                }
                if (p.hasCount()) {
                    p2.setCount(p.getCount());
                }
                if (p.hasTitle()) {
                    p2.setTitle(p.getTitle());
                }
                if (p.hasMode()) {
                    p2.setMode(p.getMode());
                }
            }
        }
        if (fromData.hasDescriptors()) {
            Descriptor[] d = fromData.getDescriptors();
            // The first descriptor list is adopted whole; after that, entries are merged by type.
            if (toData.getDescriptors() == null) {
                toData.setDescriptors(d);
            } else {
                for (Descriptor d1 : d) {
                    byte type = d1.getType();
                    Descriptor d2 = null;
                    // The first descriptor with the same type is updated; an incoming type with no
                    // match is dropped and never added.
                    for (Descriptor d3 : toData.getDescriptors()) {
                        if (d3.getType() == type) {
                            d2 = d3;
                            break;
                        }
                    }
                    if (d2 != null) {
                        if (d1.hasLevel()) {
                            d2.setLevel(d1.getLevel());
                        }
                        if (d1.hasMode()) {
                            d2.setMode(d1.getMode());
                        }
                        if (d1.hasAlias()) {
                            d2.setAlias(d1.getAlias());
                        }
                        if (d1.hasSummary()) {
                            d2.setSummary(d1.getSummary());
                        }
                        if (d1.hasWeight()) {
                            d2.setWeight(d1.getWeight());
                        }
                    }
                }
            }
        }
        // Lets an open GrowDialog react to the merged data.
        if (GrowDialog.INSTANCE.isAttached()) {
            GrowDialog.INSTANCE.refresh();
        }
    }
}
