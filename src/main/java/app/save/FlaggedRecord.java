/*
 * Payload of up to four optional fields. The encoding begins with a flags int, and each field is
 * written and read only when its bit is set in it. readFrom fills the fields from a stream. A
 * caller can set level and call enableCountAndLevel, and writeTo then emits the flags followed by
 * the marked fields in the fixed order count, label, items, level.
 */
package app.save;

import app.net.transport.Payload;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class FlaggedRecord implements Payload {
    private int count;
    private String label;
    private String[] items;
    private byte level;
    // Bit 1: count, bit 2: label, bit 4: items, bit 8: level.
    private int flags;

    public final String getLabel() {
        return this.label;
    }

    /**
     * Sets the value only; bit 8 must also be set, for example by enableCountAndLevel, for writeTo
     * to emit it.
     */
    public final void setLevel(byte level) {
        this.level = level;
    }

    /**
     * Replaces the flags from the stream, then reads only the flagged fields in bit order;
     * unflagged fields keep their earlier values.
     */
    @Override
    public final void readFrom(DataInputStream dataInputStream) throws IOException {
        this.flags = dataInputStream.readInt();
        if ((this.flags & 1) != 0) {
            this.count = dataInputStream.readInt();
        }
        if ((this.flags & 2) != 0) {
            this.label = dataInputStream.readUTF();
        }
        if ((this.flags & 4) != 0) {
            // Items are cleared first, so a count of 0 or a negative short leaves null rather than
            // an old array.
            this.items = null;
            short itemCount = dataInputStream.readShort();
            if (itemCount > 0) {
                this.items = new String[itemCount];
                for (int i = 0; i < itemCount; i++) {
                    this.items[i] = dataInputStream.readUTF();
                }
            }
        }
        if ((this.flags & 8) != 0) {
            this.level = dataInputStream.readByte();
        }
    }

    /**
     * Mirror of readFrom. A null label or item is written as an empty string and a null items
     * array as count 0, so after a round trip a null label comes back as an empty string.
     */
    @Override
    public final void writeTo(DataOutputStream dataOutputStream) throws IOException {
        dataOutputStream.writeInt(this.flags);
        if ((this.flags & 1) != 0) {
            dataOutputStream.writeInt(this.count);
        }
        if ((this.flags & 2) != 0) {
            dataOutputStream.writeUTF(this.label == null ? "" : this.label);
        }
        if ((this.flags & 4) != 0) {
            int length = this.items == null ? 0 : this.items.length;
            // writeShort keeps only the low 16 bits of the length.
            dataOutputStream.writeShort(length);
            for (int i = 0; i < length; i++) {
                dataOutputStream.writeUTF(this.items[i] == null ? "" : this.items[i]);
            }
        }
        if ((this.flags & 8) != 0) {
            dataOutputStream.writeByte(this.level);
        }
    }

    public final String[] getItems() {
        return this.items;
    }

    public final int getCount() {
        return this.count;
    }

    /**
     * Clears every bit, so writeTo emits just the flags int; the field values themselves are kept.
     */
    public final void reset() {
        this.flags = 0;
    }

    /**
     * 9 is bits 1 and 8, which mark count and level; any other bits that are already set stay set.
     */
    public final void enableCountAndLevel() {
        this.flags |= 9;
    }
}
