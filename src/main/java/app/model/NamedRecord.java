/*
 * Serializes an optional byte array, an optional int array and an optional name behind an int
 * mask, using bits 1, 2 and 4 in that order. Each array goes out as a two-byte count followed by
 * its elements.
 */
package app.model;

import app.net.transport.Payload;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class NamedRecord implements Payload {
    private byte[] bytes;
    private int[] ints;
    private String name;
    private int mask;

    public final String getName() {
        return name;
    }

    @Override
    public final void readFrom(DataInputStream i) throws IOException {
        mask = i.readInt();
        if ((mask & 1) != 0) {
            bytes = null;
            short n = i.readShort();
            // A count of zero or less leaves the array null, so both a null and an empty array
            // read back as null; a count above 32767 reads back negative and also leaves null.
            if (n > 0) {
                bytes = new byte[n];
                for (int idx = 0; idx < n; ++idx) {
                    bytes[idx] = i.readByte();
                }
            }
        }
        if ((mask & 2) != 0) {
            ints = null;
            short n = i.readShort();
            if (n > 0) {
                ints = new int[n];
                for (int idx = 0; idx < n; ++idx) {
                    ints[idx] = i.readInt();
                }
            }
        }
        if ((mask & 4) != 0) {
            name = i.readUTF();
        }
    }

    @Override
    public final void writeTo(DataOutputStream o) throws IOException {
        o.writeInt(mask);
        if ((mask & 1) != 0) {
            // A null array is written as count 0, with no elements after it.
            final int count = bytes == null ? 0 : bytes.length;
            o.writeShort(count);
            for (int i = 0; i < count; i++) {
                o.writeByte(bytes[i]);
            }
        }
        if ((mask & 2) != 0) {
            final int count = ints == null ? 0 : ints.length;
            o.writeShort(count);
            for (int i = 0; i < count; i++) {
                o.writeInt(ints[i]);
            }
        }
        if ((mask & 4) != 0) {
            o.writeUTF(name == null ? "" : name);
        }
    }
}
