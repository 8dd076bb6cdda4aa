/*
 * Reads and writes a list of TextEntry records as a Payload. The stream holds a leading int of
 * presence bits; when bit 0x1 is set, a signed short count follows, then each entry as an
 * unsigned-short length and that entry's own bytes. writeTo serializes each entry into memory
 * first, so its length is known before its bytes go out. readFrom parses each entry from a
 * separate in-memory stream, so a nested read cannot run into the next entry. Both methods must
 * keep the same order for a round trip.
 */
package app.config2;

import app.net.transport.Payload;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class ItemList2 implements Payload {
    /**
     * Null when the list was absent or arrived with a count of zero or less; a single slot stays
     * null when its length was zero.
     */
    private TextEntry[] items;
    private int flags;

    @Override
    public final void readFrom(DataInputStream stream) throws IOException {
        flags = stream.readInt();

        /* read items */
        if ((flags & 0x1) != 0) {
            // Reset first, so a count of zero or below leaves items null rather than keeping a
            // list from an earlier read.
            items = null;
            final short count = stream.readShort();
            if (count > 0) {
                items = new TextEntry[count];
                for (int i = 0; i < count; i++) {
                    final int len = stream.readUnsignedShort();
                    if (len > 0) {
                        final byte[] data = new byte[len];
                        // A single read call may return fewer bytes than len, so readFully keeps
                        // reading until the whole buffer is filled and later fields stay in step.
                        stream.readFully(data);
                        final ByteArrayInputStream bais = new ByteArrayInputStream(data);
                        final DataInputStream dis = new DataInputStream(bais);
                        items[i] = null;
                        items[i] = new TextEntry();
                        items[i].readFrom(dis);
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

        /* write items */
        if ((flags & 0x1) != 0) {
            final int count = items == null ? 0 : items.length;
            stream.writeShort(count);
            for (int i = 0; i < count; i++) {
                if (items[i] == null) {
                    // A null slot goes out as a zero length, which readFrom turns back into a null
                    // slot without reading any entry bytes.
                    stream.writeShort(0);
                } else {
                    final ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    final DataOutputStream dos = new DataOutputStream(baos);
                    items[i].writeTo(dos);
                    final byte[] data = baos.toByteArray();
                    dos.close();
                    baos.close();
                    stream.writeShort(data.length);
                    stream.write(data);
                }
            }
        }

    }

    public final TextEntry[] getItems() { return items; }
    /**
     * Leaves flags as they are, so with bit 0x1 set writeTo still emits the count, now zero.
     */
    public final void clear() { items = null; }

}
