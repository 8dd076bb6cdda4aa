/*
 * Carries one optional list of ItemWrapper entries behind bit 1 of a leading flags int; with the
 * bit clear, only the four flag bytes go on the wire. Each entry is written into a byte buffer and
 * then sent as an unsigned-short length followed by those bytes. On read, the wrapper is handed a
 * stream over just its own frame.
 */
package app.wire;

import app.net.transport.Payload;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

// Flagged serialized: entries may be null.
public final class EntryIndex implements Payload {
    private int flags;
    private ItemWrapper[] entries;

    @Override
    public final void readFrom(DataInputStream stream) throws IOException {
        flags = stream.readInt();
        // Bit 1 is the only flag tested; other bits are stored and written back but add no data.
        if ((flags & 1) != 0) {
            entries = null;
            // A count of 0 or below leaves entries null.
            short n = stream.readShort();
            if (n > 0) {
                entries = new ItemWrapper[n];
                for (int i = 0; i < n; i++) {
                    int len = stream.readUnsignedShort();
                    if (len > 0) {
                        byte[] data = new byte[len];
                        // readFully blocks until data is filled.
                        stream.readFully(data);
                        ByteArrayInputStream bais = new ByteArrayInputStream(data);
                        DataInputStream dis = new DataInputStream(bais);
                        entries[i] = null;
                        entries[i] = new ItemWrapper();
                        // Since each frame is parsed alone, a wrapper that stops early skips the
                        // rest of its frame instead of misreading the next length.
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
        if ((flags & 1) != 0) {
            int n = (entries == null) ? 0 : entries.length;
            stream.writeShort(n);
            for (int i = 0; i < n; i++) {
                if (entries[i] == null) {
                    stream.writeShort(0);
                } else {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    DataOutputStream dos = new DataOutputStream(baos);
                    entries[i].writeTo(dos);
                    byte[] data = baos.toByteArray();
                    dos.close();
                    baos.close();
                    stream.writeShort(data.length);
                    stream.write(data);
                }
            }
        }
    }

    public final ItemWrapper[] getEntries() { return entries; }
}
