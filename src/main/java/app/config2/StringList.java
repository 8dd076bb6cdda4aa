/*
 * Reads and writes an optional array of strings as a Payload. An int of presence bits comes first;
 * when bit 0x1 is set, a signed short count and that many UTF strings follow, with no per-item
 * length block.
 */
package app.config2;

import app.net.transport.Payload;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class StringList implements Payload {
    private String[] names;
    private int flags;

    @Override
    public final void readFrom(DataInputStream stream) throws IOException {
        flags = stream.readInt();

        /* read names */
        if ((flags & 0x1) != 0) {
            // Cleared first, so a count of zero or less leaves names null.
            names = null;
            final short count = stream.readShort();
            if (count > 0) {
                names = new String[count];
                for (int i = 0; i < count; i++) {
                    names[i] = stream.readUTF();
                }
            }
        }

    }

    @Override
    public final void writeTo(DataOutputStream stream) throws IOException {
        stream.writeInt(flags);

        /* write names */
        if ((flags & 0x1) != 0) {
            final int count = names == null ? 0 : names.length;
            stream.writeShort(count);
            for (int i = 0; i < count; i++) {
                // Null elements go out as empty strings, so the number of strings still matches
                // the count.
                stream.writeUTF(names[i] != null ? names[i] : "");
            }
        }

    }

    public final String[] getNames() { return names; }
}
