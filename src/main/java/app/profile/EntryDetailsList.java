/*
 * Reads and writes an optional list of EntryDetails as a Payload. An int of presence bits comes
 * first; when bit 0x1 is set, a signed short count follows, then each entry as an unsigned-short
 * length and that entry's bytes. Each EntryDetails is itself variable-length, so it is parsed from
 * its own in-memory stream. Its length prefix, not its content, decides where the next entry
 * starts.
 */
package app.profile;

import app.net.transport.Payload;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class EntryDetailsList implements Payload {
    private EntryDetails[] entries;
    private int flags;

    @Override
    public final void readFrom(DataInputStream stream) throws IOException {
        flags = stream.readInt();

        /* read entries */
        if ((flags & 0x1) != 0) {
            // Reset first, so a count of zero or less leaves entries null rather than stale.
            entries = null;
            final short count = stream.readShort();
            if (count > 0) {
                entries = new EntryDetails[count];
                for (int i = 0; i < count; i++) {
                    // A zero length leaves the slot null, which matches how writeTo encodes a null
                    // entry.
                    final int len = stream.readUnsignedShort();
                    if (len > 0) {
                        final byte[] data = new byte[len];
                        // readFully waits until the whole entry has arrived, so the outer stream
                        // stays in sync with the framing.
                        stream.readFully(data);
                        final ByteArrayInputStream bais = new ByteArrayInputStream(data);
                        final DataInputStream dis = new DataInputStream(bais);
                        entries[i] = null;
                        entries[i] = new EntryDetails();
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
            final int count = entries == null ? 0 : entries.length;
            stream.writeShort(count);
            for (int i = 0; i < count; i++) {
                if (entries[i] == null) {
                    stream.writeShort(0);
                } else {
                    // Each entry is serialized into memory first, because its length must be
                    // written before its bytes.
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

    public final EntryDetails[] getEntries() { return entries; }
}
