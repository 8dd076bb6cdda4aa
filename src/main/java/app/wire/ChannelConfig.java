/*
 * Serializes a channel setting made of optional min and max levels, a list of Attribute slots and
 * an enabled switch, each gated by a bit of the leading flags int. Slots are nested in
 * length-prefixed frames, built through a byte buffer on write and parsed from a bounded stream on
 * read. Read and write visit the fields in one order, with enabled last after the slots, and that
 * order is the wire format.
 */
package app.wire;

import app.net.transport.Payload;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class ChannelConfig implements Payload {
    private static final int HAS_MIN_LEVEL = 1;
    private static final int HAS_MAX_LEVEL = 2;
    private static final int HAS_SLOTS = 4;
    private static final int HAS_ENABLED = 8;

    /**
     * No method except readFrom changes this, so hasMinLevel and hasMaxLevel report only what the
     * last readFrom received.
     */
    private int flags;
    // Flagged serialized: slots may be null.
    private short minLevel;
    private short maxLevel;
    private Attribute[] slots;
    private boolean enabled;

    public final short getMaxLevel() { return maxLevel; }

    @Override
    public final void readFrom(DataInputStream stream) throws IOException {
        flags = stream.readInt();
        if ((flags & HAS_MIN_LEVEL) != 0) minLevel = stream.readShort();
        if ((flags & HAS_MAX_LEVEL) != 0) maxLevel = stream.readShort();
        if ((flags & HAS_SLOTS) != 0) {
            slots = null;
            // Zero or a negative count leaves slots null.
            short n = stream.readShort();
            if (n > 0) {
                slots = new Attribute[n];
                for (int i = 0; i < n; i++) {
                    // Length 0 is what the writer emits for a null slot, so that slot stays null
                    // on read.
                    int len = stream.readUnsignedShort();
                    if (len > 0) {
                        byte[] data = new byte[len];
                        // The full slot length is read before the slot is parsed.
                        stream.readFully(data);
                        ByteArrayInputStream bais = new ByteArrayInputStream(data);
                        DataInputStream dis = new DataInputStream(bais);
                        slots[i] = null;
                        slots[i] = new Attribute();
                        // A slot that reads fewer bytes than its frame leaves the rest unread
                        // without shifting where enabled is read.
                        slots[i].readFrom(dis);
                        dis.close();
                        bais.close();
                    }
                }
            }
        }
        if ((flags & HAS_ENABLED) != 0) enabled = stream.readBoolean();
    }

    @Override
    public final void writeTo(DataOutputStream stream) throws IOException {
        stream.writeInt(flags);
        if ((flags & HAS_MIN_LEVEL) != 0) stream.writeShort(minLevel);
        if ((flags & HAS_MAX_LEVEL) != 0) stream.writeShort(maxLevel);
        if ((flags & HAS_SLOTS) != 0) {
            int n = (slots == null) ? 0 : slots.length;
            stream.writeShort(n);
            for (int i = 0; i < n; i++) {
                if (slots[i] == null) {
                    stream.writeShort(0);
                } else {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    DataOutputStream dos = new DataOutputStream(baos);
                    slots[i].writeTo(dos);
                    byte[] data = baos.toByteArray();
                    dos.close();
                    baos.close();
                    stream.writeShort(data.length);
                    stream.write(data);
                }
            }
        }
        if ((flags & HAS_ENABLED) != 0) stream.writeBoolean(enabled);
    }

    /**
     * Setting a level does not set its bit, so the level is written only if that bit is already
     * on.
     */
    public final void setMinLevel(short v) { minLevel = v; }
    public final void setMaxLevel(short v) { maxLevel = v; }
    public final Attribute[] getSlots() { return slots; }
    public final short getMinLevel() { return minLevel; }
    public final boolean hasMinLevel() { return (flags & HAS_MIN_LEVEL) != 0; }
    public final boolean hasMaxLevel() { return (flags & HAS_MAX_LEVEL) != 0; }
}
