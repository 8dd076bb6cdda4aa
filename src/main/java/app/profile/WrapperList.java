/*
 * Reads and writes an optional list of EntryWrapper records as a Payload. An int of presence bits
 * comes first; when bit 0x1 is set, a signed short count follows, then a length-prefixed block for
 * each wrapper. Each wrapper may hold its own length-prefixed EntryDetails, which may hold further
 * length-prefixed lists. Every level is parsed from its own buffer, so no level can shift the
 * framing of the level above it.
 */
package app.profile;

import app.net.transport.Payload;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class WrapperList implements Payload {
    private EntryWrapper[] entries;
    private int flags;

    @Override
    public final void readFrom(DataInputStream stream) throws IOException {
        flags = stream.readInt();

        /* read entries */
        if ((flags & 0x1) != 0) {
            // Cleared first, so a count of zero or less leaves entries null instead of a stale
            // array.
            entries = null;
            final short count = stream.readShort();
            if (count > 0) {
                entries = new EntryWrapper[count];
                for (int i = 0; i < count; i++) {
                    // Example: a wrapper with only its type bit set serializes to 5 bytes, 4 for
                    // flags and 1 for the type. It appears as the short 5 followed by those 5
                    // bytes. A length of 0 leaves the slot null.
                    final int len = stream.readUnsignedShort();
                    if (len > 0) {
                        final byte[] data = new byte[len];
                        // readFully waits for all len bytes, so the nested wrapper sees the whole
                        // frame.
                        stream.readFully(data);
                        final ByteArrayInputStream bais = new ByteArrayInputStream(data);
                        final DataInputStream dis = new DataInputStream(bais);
                        entries[i] = null;
                        entries[i] = new EntryWrapper();
                        entries[i].readFrom(dis);
                        dis.close();
                        bais.close();
                    }
                }
            }
        }

    }

    @Override
    public final void writeTo(DataOutputStream stream) throws IOException {
        stream.writeInt(flags);

        /* write entries */
        if ((flags & 0x1) != 0) {
            // A null array becomes count zero, which readFrom reads back as null.
            final int count = entries == null ? 0 : entries.length;
            stream.writeShort(count);
            for (int i = 0; i < count; i++) {
                if (entries[i] == null) {
                    stream.writeShort(0);
                } else {
                    final ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    final DataOutputStream dos = new DataOutputStream(baos);
                    entries[i].writeTo(dos);
                    final byte[] data = baos.toByteArray();
                    dos.close();
                    baos.close();
                    stream.writeShort(data.length);
                    stream.write(data);
                }
            }
        }

    }

    public final EntryWrapper[] getEntries() { return entries; }
}
