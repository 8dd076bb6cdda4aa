/*
 * Carries up to three optional arrays (byte keys, short values, byte extras) that are read from
 * and written to a data stream under an int bit mask. readFrom and writeTo walk the same sections
 * in the same order: the mask, then keys (bit 1), values (bit 2) and extras (bit 4). Each section
 * is a signed short count followed by its elements, so the two methods must change together.
 */
package app.data;

import app.net.transport.Payload;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Patch implements Payload {
    private byte[] keys;
    /**
     * Bit mask that the has methods and both serializers test; only readFrom assigns it.
     */
    private int flags;
    private byte[] extras;
    private short[] values;

    public final boolean hasKeys() { return (this.flags & 1) != 0; }
    public final boolean hasValues() { return (this.flags & 2) != 0; }
    public final boolean hasExtras() { return (this.flags & 4) != 0; }

    @Override
    public final void readFrom(DataInputStream in) throws IOException {
        // A section whose bit is clear is skipped, and its array keeps whatever an earlier
        // readFrom left in it.
        this.flags = in.readInt();
        if ((this.flags & 1) != 0) {
            this.keys = null;
            short count = in.readShort();
            // A count of zero or below leaves the array null, so an empty array that was written
            // out comes back as null.
            if (count > 0) {
                this.keys = new byte[count];
                for (int i = 0; i < count; i++) this.keys[i] = in.readByte();
            }
        }
        if ((this.flags & 2) != 0) {
            this.values = null;
            short count = in.readShort();
            if (count > 0) {
                this.values = new short[count];
                for (int i = 0; i < count; i++) this.values[i] = in.readShort();
            }
        }
        if ((this.flags & 4) != 0) {
            this.extras = null;
            short count = in.readShort();
            if (count > 0) {
                this.extras = new byte[count];
                for (int i = 0; i < count; i++) this.extras[i] = in.readByte();
            }
        }
    }

    @Override
    public final void writeTo(DataOutputStream out) throws IOException {
        out.writeInt(this.flags);
        if ((this.flags & 1) != 0) {
            // A null array under a set bit is written as count 0, which readFrom turns back into
            // null.
            int count = this.keys == null ? 0 : this.keys.length;
            out.writeShort(count);
            for (int i = 0; i < count; i++) out.writeByte(this.keys[i]);
        }
        if ((this.flags & 2) != 0) {
            int count = this.values == null ? 0 : this.values.length;
            out.writeShort(count);
            for (int i = 0; i < count; i++) out.writeShort(this.values[i]);
        }
        if ((this.flags & 4) != 0) {
            int count = this.extras == null ? 0 : this.extras.length;
            out.writeShort(count);
            for (int i = 0; i < count; i++) out.writeByte(this.extras[i]);
        }
    }

    public final byte[] getKeys() { return this.keys; }
    public final byte[] getExtras() { return this.extras; }
    public final short[] getValues() { return this.values; }
}
