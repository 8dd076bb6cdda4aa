/*
 * Carries an array of OptionalFields records on the wire behind an int bit set, of which only bit
 * 0x01, marking the array, is tested. Each element travels as a block prefixed by its byte length,
 * and the element's own readFrom and writeTo fill that block, so the list handles framing and
 * counts but not element layout. Each block is decoded from its own in-memory stream, so an
 * element's reader cannot consume bytes beyond its frame.
 */
package app.config2;

import app.net.transport.Payload;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class ItemList implements Payload {
    private OptionalFields[] entries;
    // bit set of the fields present on the wire
    private int flags;

    /**
     * The array is reset to null before its count is read, and a count of zero or below leaves it
     * null, so an empty list reads back as null rather than a zero-length array. An element whose
     * prefix is 0 stays null in its slot.
     */
    @Override
    public final void readFrom(final DataInputStream src) throws IOException {
        flags = src.readInt();
        if ((flags & 0x01) != 0) {
            entries = null;
            short length0 = src.readShort();
            if (length0 > 0) {
                entries = new OptionalFields[length0];
                for (int i0 = 0; i0 < length0; i0++) {
                    // each entry is a nested payload, prefixed by its byte length
                    int length1 = src.readUnsignedShort();
                    if (length1 > 0) {
                        byte[] bytes0 = new byte[length1];
                        src.readFully(bytes0);
                        ByteArrayInputStream ba = new ByteArrayInputStream(bytes0);
                        DataInputStream da = new DataInputStream(ba);
                        entries[i0] = null;
                        entries[i0] = new OptionalFields();
                        entries[i0].readFrom(da);
                        da.close();
                        ba.close();
                    }
                }
            }
        }
    }

    @Override
    public final void writeTo(final DataOutputStream out) throws IOException {
        out.writeInt(flags);
        if ((flags & 0x01) != 0) {
            // A null array is written as count 0, the same bytes as an empty one. Example: entries
            // [a, null], where a encodes to 9 bytes, produce flags, count 2, prefix 9, a's 9
            // bytes, then prefix 0.
            int length0 = (entries == null) ? 0 : entries.length;
            out.writeShort(length0);
            for (int i0 = 0; i0 < length0; i0++) {
                if (entries[i0] == null) {
                    out.writeShort(0);
                } else {
                    ByteArrayOutputStream ba = new ByteArrayOutputStream();
                    DataOutputStream da = new DataOutputStream(ba);
                    entries[i0].writeTo(da);
                    byte[] bytes0 = ba.toByteArray();
                    da.close();
                    ba.close();
                    // The reader takes this prefix as an unsigned short, so it carries lengths 0
                    // to 65535; 0 is what marks a null element.
                    out.writeShort(bytes0.length);
                    out.write(bytes0);
                }
            }
        }
    }

    public final OptionalFields[] getEntries() {
        return entries;
    }
}
