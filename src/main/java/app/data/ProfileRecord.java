/*
 * Serializes a record made of scalars, two strings, a short array and an embedded
 * EntryDetailsList, all behind a leading int presence mask. readFrom and writeTo visit the nine
 * bits in the same fixed order, code through extra, and both sides must keep that order for the
 * bytes to line up. The nested list travels as its own byte block with an unsigned 2-byte length,
 * so the outer reader moves past exactly that many bytes.
 */
package app.data;

import app.net.transport.Payload;
import app.profile.EntryDetailsList;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Fields are serialized only when their bit is set in the leading presence mask.
 */
public final class ProfileRecord implements Payload {

    private static final int F_CODE       = 0x0001;
    private static final int F_TITLE      = 0x0002;
    private static final int F_COUNT      = 0x0004;
    private static final int F_INDICES    = 0x0008;
    private static final int F_DESCRIPTION= 0x0010;
    private static final int F_SIZE       = 0x0020;
    private static final int F_LEVEL      = 0x0040;
    private static final int F_NESTED     = 0x0080;
    private static final int F_EXTRA      = 0x0100;

    private int     presence;

    private short   code;
    private String  title;
    private short[] indices;
    private String  description;

    private EntryDetailsList nested;

    private short   count;
    private short   size;
    private short   level;

    private short   extra;

    @Override
    public void readFrom(DataInputStream in) throws IOException {
        // Fields whose bits are clear keep any value from an earlier read, since nothing here
        // resets them.
        presence = in.readInt();
        if ((presence & F_CODE) != 0)        code = in.readShort();
        if ((presence & F_TITLE) != 0)       title = in.readUTF();
        if ((presence & F_COUNT) != 0)       count = in.readShort();
        if ((presence & F_INDICES) != 0) {
            // Nulling first means a count of zero or below leaves indices null. A null or empty
            // array, written as count 0, therefore reads back as null.
            indices = null;
            short n = in.readShort();
            if (n > 0) {
                indices = new short[n];
                for (int i = 0; i < indices.length; ++i) indices[i] = in.readShort();
            }
        }
        if ((presence & F_DESCRIPTION) != 0) description = in.readUTF();
        if ((presence & F_SIZE) != 0)        size = in.readShort();
        if ((presence & F_LEVEL) != 0)       level = in.readShort();
        if ((presence & F_NESTED) != 0) {
            // Nested payload is prefixed with its byte length; zero means absent.
            int byteLen = in.readUnsignedShort();
            // When the length is 0, nested is not reset and keeps any list from an earlier read.
            if (byteLen > 0) {
                byte[] blob = new byte[byteLen];
                // The whole blob is read before parsing, keeping the outer stream in step.
                in.readFully(blob);
                // Parsing from the copied bytes bounds the nested reader. Reading past the blob
                // ends in an exception from this inner stream instead of consuming the outer
                // fields.
                ByteArrayInputStream bais = new ByteArrayInputStream(blob);
                DataInputStream dis = new DataInputStream(bais);
                nested = null;
                nested = new EntryDetailsList();
                nested.readFrom(dis);
                dis.close();
                bais.close();
            }
        }
        if ((presence & F_EXTRA) != 0) extra = in.readShort();
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        out.writeInt(presence);

        if ((presence & F_CODE) != 0)        out.writeShort(code);
        if ((presence & F_TITLE) != 0)       out.writeUTF(title == null ? "" : title);
        if ((presence & F_COUNT) != 0)       out.writeShort(count);
        if ((presence & F_INDICES) != 0) {
            final int n = (indices == null) ? 0 : indices.length;
            out.writeShort(n);
            for (int i = 0; i < n; ++i) out.writeShort(indices[i]);
        }
        if ((presence & F_DESCRIPTION) != 0) out.writeUTF(description == null ? "" : description);
        if ((presence & F_SIZE) != 0)        out.writeShort(size);
        if ((presence & F_LEVEL) != 0)       out.writeShort(level);
        if ((presence & F_NESTED) != 0) {
            // A null list goes out as a zero length, which readFrom treats as absent.
            if (nested == null) {
                out.writeShort(0);
            } else {
                // The list is serialized into memory first because its byte length has to be
                // written before its bytes.
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                java.io.DataOutputStream dos = new java.io.DataOutputStream(baos);
                nested.writeTo(dos);
                final byte[] blob = baos.toByteArray();
                dos.close();
                baos.close();
                // For a 10-byte nested encoding, this writes 00 0A and then the 10 bytes.
                out.writeShort(blob.length);
                out.write(blob);
            }
        }
        if ((presence & F_EXTRA) != 0)       out.writeShort(extra);
    }

    // ---- Accessors -------------------------------------------------------

    public void    setIndices(short[] indices) { this.indices = indices; }
    public short[] getIndices()     { return indices; }
    public short   getCount()       { return count; }
    public short   getLevel()       { return level; }
    public short   getSize()        { return size; }
    public String  getDescription() { return description; }
    public EntryDetailsList getNested() { return nested; }
    public short   getCode()        { return code; }
    public String  getTitle()       { return title; }
    public short   getExtra()       { return extra; }

    /**
     * Reports only the mask bit, so it is true even when the nested length was 0 and getNested
     * returns null or a list from an earlier read.
     */
    public boolean hasNested() { return (presence & F_NESTED) != 0; }
}
