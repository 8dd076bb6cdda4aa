/*
 * Serializes a revision, a short array of codes and an array of EntryWrapper sub-payloads behind a
 * leading int flags mask, handling the revision, codes and entries bits in that order. writeTo
 * builds each entry in its own memory buffer so that its length can come first. readFrom decodes
 * each entry from a copy of exactly those bytes.
 */
package app.data;

import app.net.transport.Payload;
import app.profile.EntryWrapper;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Each entry is written as a length-prefixed sub-payload; a null entry is
 * written as a zero length.
 */
public final class RecordBatch implements Payload {

    private static final int F_REVISION = 0x0001;
    private static final int F_CODES    = 0x0002;
    private static final int F_ENTRIES  = 0x0004;

    private int           flags;
    private short         revision;
    private short[]       codes;
    private EntryWrapper[] entries;

    @Override
    public void readFrom(DataInputStream in) throws IOException {
        // Fields whose flag is clear keep their earlier values; only the arrays under a set flag
        // are reset.
        flags = in.readInt();

        if ((flags & F_REVISION) != 0) revision = in.readShort();

        if ((flags & F_CODES) != 0) {
            codes = null;
            final short n = in.readShort();
            if (n > 0) {
                codes = new short[n];
                for (int i = 0; i < codes.length; ++i) codes[i] = in.readShort();
            }
        }

        if ((flags & F_ENTRIES) != 0) {
            // Nulled first, so a count of zero or below yields a null array rather than the
            // previous one.
            entries = null;
            final short n = in.readShort();
            if (n > 0) {
                entries = new EntryWrapper[n];
                for (int i = 0; i < entries.length; ++i) {
                    // A zero length leaves slot i null, which is how writeTo encodes a null entry,
                    // so null slots survive a round trip.
                    final int byteLen = in.readUnsignedShort();
                    if (byteLen > 0) {
                        final byte[] blob = new byte[byteLen];
                        // The whole blob is read before the entry is decoded.
                        in.readFully(blob);
                        final ByteArrayInputStream bais = new ByteArrayInputStream(blob);
                        // Decoding from the copy limits each entry to its own bytes. If the entry
                        // reads less than its blob, the next length prefix is still found at the
                        // right place.
                        final DataInputStream  dis  = new DataInputStream(bais);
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
    public void writeTo(DataOutputStream out) throws IOException {
        out.writeInt(flags);

        if ((flags & F_REVISION) != 0) out.writeShort(revision);

        if ((flags & F_CODES) != 0) {
            final int n = (codes == null) ? 0 : codes.length;
            out.writeShort(n);
            for (int i = 0; i < n; ++i) out.writeShort(codes[i]);
        }

        if ((flags & F_ENTRIES) != 0) {
            // A null entries array is written as count 0 and reads back as null. For example,
            // three entries with the middle one null write count 3, the first blob, a 0 length,
            // then the third blob.
            final int n = (entries == null) ? 0 : entries.length;
            out.writeShort(n);
            for (int i = 0; i < n; ++i) {
                if (entries[i] == null) {
                    out.writeShort(0);
                } else {
                    final ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    final DataOutputStream       dos  = new DataOutputStream(baos);
                    entries[i].writeTo(dos);
                    final byte[] blob = baos.toByteArray();
                    dos.close();
                    baos.close();
                    out.writeShort(blob.length);
                    out.write(blob);
                }
            }
        }
    }

    public EntryWrapper[] getEntries() { return entries; }
    public short[]        getCodes()   { return codes; }
    public boolean        hasCodes()   { return (flags & F_CODES) != 0; }
    public boolean        hasEntries() { return (flags & F_ENTRIES) != 0; }

    public short getRevision() { return revision; }
}
