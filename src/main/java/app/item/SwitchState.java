/*
 * Tracks an array of on/off switches addressed by 1-based id, a list of ids that have been
 * toggled, and a counter record. applyToggles updates switches from MatrixRecord rows and records
 * each touched id once, deactivate and isActive manage that list, and applyRecord copies present
 * snapshot fields into the counters. writeTo serializes only the switch array, under bit 1; the
 * counters, ids and attributes are not written.
 */
package app.item;

import app.codec.Attributes;
import app.net.transport.Payload;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public final class SwitchState implements Payload {

    public static SwitchState shared = new SwitchState();

    // bit mask of the fields present in the serialized form
    private int presence;
    private boolean[] switches;
    public CounterRecord counters = new CounterRecord();
    /**
     * Holds distinct Short ids, since applyToggles adds an id only when no equal value is already
     * present.
     */
    public ArrayList activeIds = new ArrayList();
    public Attributes attributes;

    // each row holds a 1-based switch id and its new state (1 = on)
    public final void applyToggles(MatrixRecord source) {
        boolean matched;
        if (source.hasMatrix()) {
            final short[][] rows = source.getMatrix();
            for (int i = 0; rows != null && i < rows.length; i++) {
                // A row needs at least the id and the new state; shorter or null rows are skipped.
                if (rows[i] == null || rows[i].length < 2) {
                    continue;
                }
                final int index = rows[i][0] - 1;
                if (switches == null || index < 0 || index >= switches.length) {
                    continue;
                }
                // Only a state of exactly 1 turns the switch on; e.g. the row {3, 1} sets
                // switches[2] to true and adds id 3, while {3, 0} turns it off without removing 3.
                switches[index] = rows[i][1] == 1;
                matched = false;
                final Iterator it = activeIds.iterator();
                while (it.hasNext()) {
                    final Short item = (Short) it.next();
                    if (item.shortValue() == rows[i][0]) {
                        matched = true;
                        break;
                    }
                }
                if (!matched) {
                    activeIds.add(new Short(rows[i][0]));
                }
            }
        }
    }

    public final void applyRecord(CounterSnapshotRecord source) {
        if (source.hasLeft()) {
            counters.setLeft(source.getLeft());
        }
        if (source.hasRight()) {
            counters.setRight(source.getRight());
        }
        if (source.hasCount()) {
            counters.setCount(source.getCount());
        }
        if (source.hasMode()) {
            counters.setMode(source.getMode());
        }
        if (source.hasLevel()) {
            counters.setLevel(source.getLevel());
        }
        if (source.hasOffset()) {
            // The int offset is narrowed to a short, keeping its low 16 bits; e.g. 70000 becomes
            // 4464.
            counters.setLimit((short) source.getOffset());
        }
    }

    public final void deactivate(short id) {
        final Iterator it = activeIds.iterator();
        while (it.hasNext()) {
            final Short item = (Short) it.next();
            if (item.shortValue() == id) {
                // Returning straight after the removal means the iterator is never used on the
                // changed list, where its next call would throw ConcurrentModificationException.
                activeIds.remove(item);
                return;
            }
        }
    }

    public final boolean isActive(short id) {
        final Iterator it = activeIds.iterator();
        while (it.hasNext()) {
            final Short item = (Short) it.next();
            if (item.shortValue() == id) {
                return true;
            }
        }
        return false;
    }

    public final boolean isSwitchOn(short id) {
        // The id must lie between 1 and the number of switches, and readFrom must already have
        // loaded a non-empty array.
        return switches[id - 1];
    }

    @Override
    public final void readFrom(DataInputStream in) throws IOException {
        presence = in.readInt();
        if ((presence & 1) != 0) {
            switches = null;
            final short i = in.readShort();
            if (i > 0) {
                switches = new boolean[i];
                for (int j = 0; j < i; j++) {
                    switches[j] = in.readBoolean();
                }
            }
        }
    }

    @Override
    public final void writeTo(DataOutputStream out) throws IOException {
        out.writeInt(presence);
        if ((presence & 1) != 0) {
            final int i = (switches == null ? 0 : switches.length);
            out.writeShort(i);
            for (int j = 0; j < i; j++) {
                out.writeBoolean(switches[j]);
            }
        }
    }

}
