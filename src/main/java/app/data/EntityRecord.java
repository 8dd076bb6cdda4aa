/*
 * Holds one entity's decoded fields and converts them to and from a compact binary form through
 * the Payload methods readFrom and writeTo. The int flags word goes first, and each bit from 0x1
 * to 0x2000000 decides whether one field follows, in ascending bit order. Nested records are
 * written into a temporary buffer so that their byte length can be written before their bytes. The
 * has* probes and getters only read the state that readFrom left behind. Since flags is assigned
 * only in readFrom, writeTo re-emits exactly the set of fields that was last read.
 */
package app.data;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import app.model.CurrencyRecord;
import app.model.Envelope;
import app.net.transport.Payload;

// Each field is present on the wire only when its bit in flags is set.
public final class EntityRecord implements Payload {
    /**
     * Presence mask read by readFrom. Every has* probe tests one bit of it, and writeTo writes it
     * back as the first four bytes.
     */
    private int flags;
    private int level;
    private int code;
    private int group;
    private int rank;
    private int mode;
    private int count;
    private String label;
    /**
     * Keeps 1 on a fresh instance when bit 0x80 is absent from the wire, because readFrom assigns
     * it only under that bit.
     */
    private byte kind = 1;
    /**
     * Jagged array. Any row may stay null when its length on the wire was zero or negative.
     */
    private byte[][] blobs;
    private Envelope[] primaryHandles;
    private Envelope[] secondaryHandles;
    private Envelope[] tertiaryHandles;
    private Envelope[] quaternaryHandles;
    private SaveRecord[] annotations;
    private byte tier;
    private int[] ticks;
    private byte shade;
    private CurrencyRecord[] bindings;
    private short[] codes;
    private IndexTable detail;
    private short version;
    private StatsHolder meta;
    private Descriptor[] children;
    private int stamp;
    /**
     * Stays null when bit 0x1000000 is clear or when the encoded length is zero.
     */
    private byte[] raw = null;
    private short spare = 0;

    // ---- Accessors and presence probes ----

    public final boolean hasQuaternaryHandles() { return (flags & 0x1000) != 0; }

    /**
     * Each probe reflects only the flags word from the most recent readFrom. readFrom never clears
     * fields whose bits are off, so on a reused instance a getter can return a value left by an
     * earlier read. Check the probe before trusting the getter.
     */
    public final boolean hasAnnotations() { return (flags & 0x2000) != 0; }

    public final boolean hasTier() { return (flags & 0x4000) != 0; }

    public final boolean hasCodes() { return (flags & 0x40000) != 0; }

    public final boolean hasChildren() { return (flags & 0x400000) != 0; }

    public final boolean hasRaw() { return (flags & 0x1000000) != 0; }

    public final boolean hasDetail() { return (flags & 0x80000) != 0; }

    public final boolean hasVersion() { return (flags & 0x100000) != 0; }

    public final boolean hasMeta() { return (flags & 0x200000) != 0; }

    public final boolean hasTertiaryHandles() { return (flags & 0x800) != 0; }

    public final boolean hasGroup() { return (flags & 0x4) != 0; }

    public final boolean hasRank() { return (flags & 0x8) != 0; }

    public final boolean hasMode() { return (flags & 0x10) != 0; }

    public final boolean hasSpare() { return (flags & 0x2000000) != 0; }

    public final boolean hasLevel() { return (flags & 0x1) != 0; }

    public final boolean hasCode() { return (flags & 0x2) != 0; }

    public final boolean hasBlobs() { return (flags & 0x100) != 0; }

    public final boolean hasPrimaryHandles() { return (flags & 0x200) != 0; }

    public final boolean hasSecondaryHandles() { return (flags & 0x400) != 0; }

    public final boolean hasCount() { return (flags & 0x20) != 0; }

    public final boolean hasLabel() { return (flags & 0x40) != 0; }

    public final boolean hasKind() { return (flags & 0x80) != 0; }

    /**
     * Meaningful only when hasVersion() is true. Otherwise it is 0 on a fresh instance, or
     * whatever an earlier read stored.
     */
    public final short getVersion() { return version; }

    // ---- Wire format ----

    @Override
    public final void readFrom(DataInputStream in) throws IOException {
        // Must be read before anything else, because every later branch depends on it. For
        // example, flags 0x41 means the bytes that follow are a four-byte level and then a UTF
        // label, and nothing else.
        flags = in.readInt();
        if ((flags & 0x1) != 0) level = in.readInt();
        if ((flags & 0x2) != 0) code = in.readInt();
        if ((flags & 0x4) != 0) group = in.readInt();
        if ((flags & 0x8) != 0) rank = in.readInt();
        if ((flags & 0x10) != 0) mode = in.readInt();
        if ((flags & 0x20) != 0) count = in.readInt();
        // readUTF expects a two-byte length followed by modified UTF-8, which is the form writeUTF
        // produces in writeTo.
        if ((flags & 0x40) != 0) label = in.readUTF();
        if ((flags & 0x80) != 0) kind = in.readByte();
        if ((flags & 0x100) != 0) {
            // Reset only when the bit is set, so that a count of zero or below leaves the field
            // null rather than keeping an old array.
            blobs = null;
            // The count is a signed short, so only 1 to 32767 rows produce an array.
            short n = in.readShort();
            if (n > 0) {
                blobs = new byte[n][];
                for (int i = 0; i < n; i++) {
                    short m = in.readShort();
                    // A row length of zero or below leaves blobs[i] null. For example, the bytes
                    // 0002 0002 07 08 0000 decode to {{7,8}, null}.
                    if (m > 0) {
                        blobs[i] = new byte[m];
                        for (int j = 0; j < m; j++) blobs[i][j] = in.readByte();
                    }
                }
            }
        }
        // Each element has a two-byte unsigned size followed by that many bytes. A size of 0 marks
        // a null slot and leaves primaryHandles[i] null.
        if ((flags & 0x200) != 0) {
            primaryHandles = null;
            int n = in.readShort();
            if (n > 0) {
                primaryHandles = new Envelope[n];
                for (int i = 0; i < n; i++) {
                    // Read unsigned, so sizes up to 65535 are accepted. The element count above is
                    // read signed, however.
                    int sz = in.readUnsignedShort();
                    if (sz > 0) {
                        byte[] b = new byte[sz];
                        // readFully waits until all sz bytes have arrived, however many reads
                        // that takes.
                        in.readFully(b);
                        // Parsing from a private stream over exactly sz bytes keeps the Envelope
                        // reader from consuming bytes that belong to the next element. Any bytes
                        // it leaves unread are dropped.
                        ByteArrayInputStream bi = new ByteArrayInputStream(b);
                        DataInputStream ii = new DataInputStream(bi);
                        primaryHandles[i] = null;
                        primaryHandles[i] = new Envelope();
                        primaryHandles[i].readFrom(ii);
                        // These streams wrap only an in-memory array, so closing them releases
                        // nothing external. The outer stream stays open.
                        ii.close(); bi.close();
                    }
                }
            }
        }
        // Same length-prefixed layout as primaryHandles, applied to the second Envelope array.
        if ((flags & 0x400) != 0) {
            secondaryHandles = null;
            int n = in.readShort();
            if (n > 0) {
                secondaryHandles = new Envelope[n];
                for (int i = 0; i < n; i++) {
                    int sz = in.readUnsignedShort();
                    if (sz > 0) {
                        byte[] b = new byte[sz];
                        in.readFully(b);
                        ByteArrayInputStream bi = new ByteArrayInputStream(b);
                        DataInputStream ii = new DataInputStream(bi);
                        secondaryHandles[i] = null;
                        secondaryHandles[i] = new Envelope();
                        secondaryHandles[i].readFrom(ii);
                        ii.close(); bi.close();
                    }
                }
            }
        }
        // Same length-prefixed layout, for the third Envelope array.
        if ((flags & 0x800) != 0) {
            tertiaryHandles = null;
            int n = in.readShort();
            if (n > 0) {
                tertiaryHandles = new Envelope[n];
                for (int i = 0; i < n; i++) {
                    int sz = in.readUnsignedShort();
                    if (sz > 0) {
                        byte[] b = new byte[sz];
                        in.readFully(b);
                        ByteArrayInputStream bi = new ByteArrayInputStream(b);
                        DataInputStream ii = new DataInputStream(bi);
                        tertiaryHandles[i] = null;
                        tertiaryHandles[i] = new Envelope();
                        tertiaryHandles[i].readFrom(ii);
                        ii.close(); bi.close();
                    }
                }
            }
        }
        // Same length-prefixed layout, for the fourth Envelope array.
        if ((flags & 0x1000) != 0) {
            quaternaryHandles = null;
            int n = in.readShort();
            if (n > 0) {
                quaternaryHandles = new Envelope[n];
                for (int i = 0; i < n; i++) {
                    int sz = in.readUnsignedShort();
                    if (sz > 0) {
                        byte[] b = new byte[sz];
                        in.readFully(b);
                        ByteArrayInputStream bi = new ByteArrayInputStream(b);
                        DataInputStream ii = new DataInputStream(bi);
                        quaternaryHandles[i] = null;
                        quaternaryHandles[i] = new Envelope();
                        quaternaryHandles[i].readFrom(ii);
                        ii.close(); bi.close();
                    }
                }
            }
        }
        // Same layout as the handle arrays, but each element is decoded as a SaveRecord.
        if ((flags & 0x2000) != 0) {
            annotations = null;
            int n = in.readShort();
            if (n > 0) {
                annotations = new SaveRecord[n];
                for (int i = 0; i < n; i++) {
                    int sz = in.readUnsignedShort();
                    if (sz > 0) {
                        byte[] b = new byte[sz];
                        in.readFully(b);
                        ByteArrayInputStream bi = new ByteArrayInputStream(b);
                        DataInputStream ii = new DataInputStream(bi);
                        annotations[i] = null;
                        annotations[i] = new SaveRecord();
                        annotations[i].readFrom(ii);
                        ii.close(); bi.close();
                    }
                }
            }
        }
        if ((flags & 0x4000) != 0) tier = in.readByte();
        // Fixed-width elements, each a four-byte int, so no per-element size prefix is needed.
        if ((flags & 0x8000) != 0) {
            ticks = null;
            int n = in.readShort();
            if (n > 0) {
                ticks = new int[n];
                for (int i = 0; i < n; i++) ticks[i] = in.readInt();
            }
        }
        if ((flags & 0x10000) != 0) shade = in.readByte();
        // Length-prefixed elements, each decoded as a CurrencyRecord.
        if ((flags & 0x20000) != 0) {
            bindings = null;
            int n = in.readShort();
            if (n > 0) {
                bindings = new CurrencyRecord[n];
                for (int i = 0; i < n; i++) {
                    int sz = in.readUnsignedShort();
                    if (sz > 0) {
                        byte[] b = new byte[sz];
                        in.readFully(b);
                        ByteArrayInputStream bi = new ByteArrayInputStream(b);
                        DataInputStream ii = new DataInputStream(bi);
                        bindings[i] = null;
                        bindings[i] = new CurrencyRecord();
                        bindings[i].readFrom(ii);
                        ii.close(); bi.close();
                    }
                }
            }
        }
        // A count followed by that many two-byte shorts.
        if ((flags & 0x40000) != 0) {
            codes = null;
            int n = in.readShort();
            if (n > 0) {
                codes = new short[n];
                for (int i = 0; i < n; i++) codes[i] = in.readShort();
            }
        }
        // A single nested object with no count, only a size prefix. When the size is 0, detail is
        // not reassigned and keeps its previous value.
        if ((flags & 0x80000) != 0) {
            int sz = in.readUnsignedShort();
            if (sz > 0) {
                byte[] b = new byte[sz];
                in.readFully(b);
                ByteArrayInputStream bi = new ByteArrayInputStream(b);
                DataInputStream ii = new DataInputStream(bi);
                detail = null;
                detail = new IndexTable();
                detail.readFrom(ii);
                ii.close(); bi.close();
            }
        }
        if ((flags & 0x100000) != 0) version = in.readShort();
        // Same single-object layout as detail. A size of 0 leaves meta unchanged.
        if ((flags & 0x200000) != 0) {
            int sz = in.readUnsignedShort();
            if (sz > 0) {
                byte[] b = new byte[sz];
                in.readFully(b);
                ByteArrayInputStream bi = new ByteArrayInputStream(b);
                DataInputStream ii = new DataInputStream(bi);
                meta = null;
                meta = new StatsHolder();
                meta.readFrom(ii);
                ii.close(); bi.close();
            }
        }
        // Length-prefixed elements, each decoded as a Descriptor.
        if ((flags & 0x400000) != 0) {
            children = null;
            int n = in.readShort();
            if (n > 0) {
                children = new Descriptor[n];
                for (int i = 0; i < n; i++) {
                    int sz = in.readUnsignedShort();
                    if (sz > 0) {
                        byte[] b = new byte[sz];
                        in.readFully(b);
                        ByteArrayInputStream bi = new ByteArrayInputStream(b);
                        DataInputStream ii = new DataInputStream(bi);
                        children[i] = null;
                        children[i] = new Descriptor();
                        children[i].readFrom(ii);
                        ii.close(); bi.close();
                    }
                }
            }
        }
        if ((flags & 0x800000) != 0) stamp = in.readInt();
        // Same layout as a single blobs row: a signed short length followed by that many bytes.
        if ((flags & 0x1000000) != 0) {
            raw = null;
            short len = in.readShort();
            if (len > 0) {
                raw = new byte[len];
                for (int i = 0; i < len; i++) raw[i] = in.readByte();
            }
        }
        // The last field. Any bytes after it belong to whoever reads the outer stream next.
        if ((flags & 0x2000000) != 0) spare = in.readShort();
    }

    /**
     * Must emit the same fields in the same bit order as readFrom, or a reader will misalign on
     * every field after the first difference.
     */
    @Override
    public final void writeTo(DataOutputStream out) throws IOException {
        out.writeInt(flags);
        if ((flags & 0x1) != 0) out.writeInt(level);
        if ((flags & 0x2) != 0) out.writeInt(code);
        if ((flags & 0x4) != 0) out.writeInt(group);
        if ((flags & 0x8) != 0) out.writeInt(rank);
        if ((flags & 0x10) != 0) out.writeInt(mode);
        if ((flags & 0x20) != 0) out.writeInt(count);
        // A null label is written as the empty string, so after a round trip it reads back as ""
        // rather than null.
        if ((flags & 0x40) != 0) out.writeUTF(label == null ? "" : label);
        if ((flags & 0x80) != 0) out.writeByte(kind);
        if ((flags & 0x100) != 0) {
            // A null array is written with count 0, which readFrom decodes back to null. An empty
            // array therefore also comes back as null.
            int n = blobs == null ? 0 : blobs.length;
            out.writeShort(n);
            for (int i = 0; i < n; i++) {
                // A null row is written with length 0 and reads back as null.
                int m = blobs[i] == null ? 0 : blobs[i].length;
                out.writeShort(m);
                for (int j = 0; j < m; j++) out.writeByte(blobs[i][j]);
            }
        }
        if ((flags & 0x200) != 0) {
            int n = primaryHandles == null ? 0 : primaryHandles.length;
            out.writeShort(n);
            for (int i = 0; i < n; i++) {
                // A null element becomes a size of 0, matching the reader's rule that a size of 0
                // leaves the slot null.
                if (primaryHandles[i] == null) {
                    out.writeShort(0);
                } else {
                    // The element is serialised into a buffer first, because its length must be
                    // written before its bytes and is not known in advance.
                    ByteArrayOutputStream bo = new ByteArrayOutputStream();
                    DataOutputStream oo = new DataOutputStream(bo);
                    primaryHandles[i].writeTo(oo);
                    byte[] b = bo.toByteArray();
                    oo.close(); bo.close();
                    // writeShort keeps only the low 16 bits of the length, and the reader takes
                    // those bits as unsigned.
                    out.writeShort(b.length);
                    out.write(b);
                }
            }
        }
        // Mirrors the secondaryHandles branch of readFrom.
        if ((flags & 0x400) != 0) {
            int n = secondaryHandles == null ? 0 : secondaryHandles.length;
            out.writeShort(n);
            for (int i = 0; i < n; i++) {
                if (secondaryHandles[i] == null) {
                    out.writeShort(0);
                } else {
                    ByteArrayOutputStream bo = new ByteArrayOutputStream();
                    DataOutputStream oo = new DataOutputStream(bo);
                    secondaryHandles[i].writeTo(oo);
                    byte[] b = bo.toByteArray();
                    oo.close(); bo.close();
                    out.writeShort(b.length);
                    out.write(b);
                }
            }
        }
        // Mirrors the tertiaryHandles branch of readFrom.
        if ((flags & 0x800) != 0) {
            int n = tertiaryHandles == null ? 0 : tertiaryHandles.length;
            out.writeShort(n);
            for (int i = 0; i < n; i++) {
                if (tertiaryHandles[i] == null) {
                    out.writeShort(0);
                } else {
                    ByteArrayOutputStream bo = new ByteArrayOutputStream();
                    DataOutputStream oo = new DataOutputStream(bo);
                    tertiaryHandles[i].writeTo(oo);
                    byte[] b = bo.toByteArray();
                    oo.close(); bo.close();
                    out.writeShort(b.length);
                    out.write(b);
                }
            }
        }
        // Mirrors the quaternaryHandles branch of readFrom.
        if ((flags & 0x1000) != 0) {
            int n = quaternaryHandles == null ? 0 : quaternaryHandles.length;
            out.writeShort(n);
            for (int i = 0; i < n; i++) {
                if (quaternaryHandles[i] == null) {
                    out.writeShort(0);
                } else {
                    ByteArrayOutputStream bo = new ByteArrayOutputStream();
                    DataOutputStream oo = new DataOutputStream(bo);
                    quaternaryHandles[i].writeTo(oo);
                    byte[] b = bo.toByteArray();
                    oo.close(); bo.close();
                    out.writeShort(b.length);
                    out.write(b);
                }
            }
        }
        // Mirrors the annotations branch. Each SaveRecord is buffered to get its length.
        if ((flags & 0x2000) != 0) {
            int n = annotations == null ? 0 : annotations.length;
            out.writeShort(n);
            for (int i = 0; i < n; i++) {
                if (annotations[i] == null) {
                    out.writeShort(0);
                } else {
                    ByteArrayOutputStream bo = new ByteArrayOutputStream();
                    DataOutputStream oo = new DataOutputStream(bo);
                    annotations[i].writeTo(oo);
                    byte[] b = bo.toByteArray();
                    oo.close(); bo.close();
                    out.writeShort(b.length);
                    out.write(b);
                }
            }
        }
        if ((flags & 0x4000) != 0) out.writeByte(tier);
        // A null ticks array is written as count 0 with no elements.
        if ((flags & 0x8000) != 0) {
            int n = ticks == null ? 0 : ticks.length;
            out.writeShort(n);
            for (int i = 0; i < n; i++) out.writeInt(ticks[i]);
        }
        if ((flags & 0x10000) != 0) out.writeByte(shade);
        // Mirrors the bindings branch of readFrom.
        if ((flags & 0x20000) != 0) {
            int n = bindings == null ? 0 : bindings.length;
            out.writeShort(n);
            for (int i = 0; i < n; i++) {
                if (bindings[i] == null) {
                    out.writeShort(0);
                } else {
                    ByteArrayOutputStream bo = new ByteArrayOutputStream();
                    DataOutputStream oo = new DataOutputStream(bo);
                    bindings[i].writeTo(oo);
                    byte[] b = bo.toByteArray();
                    oo.close(); bo.close();
                    out.writeShort(b.length);
                    out.write(b);
                }
            }
        }
        // A null codes array is written as count 0.
        if ((flags & 0x40000) != 0) {
            int n = codes == null ? 0 : codes.length;
            out.writeShort(n);
            for (int i = 0; i < n; i++) out.writeShort(codes[i]);
        }
        if ((flags & 0x80000) != 0) {
            // A null detail is written as size 0, with no count in front, because this is a single
            // object.
            if (detail == null) {
                out.writeShort(0);
            } else {
                ByteArrayOutputStream bo = new ByteArrayOutputStream();
                DataOutputStream oo = new DataOutputStream(bo);
                detail.writeTo(oo);
                byte[] b = bo.toByteArray();
                oo.close(); bo.close();
                out.writeShort(b.length);
                out.write(b);
            }
        }
        if ((flags & 0x100000) != 0) out.writeShort(version);
        // A null meta is written as size 0, as with detail.
        if ((flags & 0x200000) != 0) {
            if (meta == null) {
                out.writeShort(0);
            } else {
                ByteArrayOutputStream bo = new ByteArrayOutputStream();
                DataOutputStream oo = new DataOutputStream(bo);
                meta.writeTo(oo);
                byte[] b = bo.toByteArray();
                oo.close(); bo.close();
                out.writeShort(b.length);
                out.write(b);
            }
        }
        // Mirrors the children branch of readFrom.
        if ((flags & 0x400000) != 0) {
            int n = children == null ? 0 : children.length;
            out.writeShort(n);
            for (int i = 0; i < n; i++) {
                if (children[i] == null) {
                    out.writeShort(0);
                } else {
                    ByteArrayOutputStream bo = new ByteArrayOutputStream();
                    DataOutputStream oo = new DataOutputStream(bo);
                    children[i].writeTo(oo);
                    byte[] b = bo.toByteArray();
                    oo.close(); bo.close();
                    out.writeShort(b.length);
                    out.write(b);
                }
            }
        }
        if ((flags & 0x800000) != 0) out.writeInt(stamp);
        if ((flags & 0x1000000) != 0) {
            // A null raw array is written as length 0.
            int len = raw == null ? 0 : raw.length;
            out.writeShort(len);
            for (int i = 0; i < len; i++) out.writeByte(raw[i]);
        }
        // Written last, matching the position where readFrom expects it.
        if ((flags & 0x2000000) != 0) out.writeShort(spare);
    }

    // ---- Getters ----

    public final Envelope[] getSecondaryHandles() { return secondaryHandles; }

    /**
     * Returns the field itself, so a caller that changes the array or object changes this record,
     * and that change affects what writeTo emits.
     */
    public final IndexTable getDetail() { return detail; }

    public final Envelope[] getPrimaryHandles() { return primaryHandles; }

    public final byte getKind() { return kind; }

    public final byte getShade() { return shade; }

    /**
     * Rows may be null, as described for readFrom.
     */
    public final byte[][] getBlobs() { return blobs; }

    public final byte getTier() { return tier; }

    public final CurrencyRecord[] getBindings() { return bindings; }

    public final SaveRecord[] getAnnotations() { return annotations; }

    public final Envelope[] getTertiaryHandles() { return tertiaryHandles; }

    public final Envelope[] getQuaternaryHandles() { return quaternaryHandles; }

    public final short[] getCodes() { return codes; }

    /**
     * After a read in which bit 0x40 was set, this is never null, because readUTF always returns a
     * string.
     */
    public final String getLabel() { return label; }

    public final short getSpare() { return spare; }

    public final StatsHolder getMeta() { return meta; }

    public final int getRank() { return rank; }

    public final int getCode() { return code; }

    public final byte[] getRaw() { return raw; }

    public final int getLevel() { return level; }

    public final int getCount() { return count; }

    public final Descriptor[] getChildren() { return children; }

    public final int getGroup() { return group; }

    public final int getMode() { return mode; }

    /**
     * Shares the presence mask with the other probes and tests bit 0x20000.
     */
    public final boolean hasBindings() { return (flags & 0x20000) != 0; }

    public final boolean hasShade() { return (flags & 0x10000) != 0; }
}
