/*
 * Serializes a record of eleven optional fields, scalars and int or byte arrays, behind a flags
 * int in which bits 1 through 0x400 each guard one field in ascending order. readFrom and writeTo
 * walk the bits in the same order and must stay in step, since the stream carries no field tags.
 * Arrays travel as a 16-bit count followed by their elements. The getters hand out the stored
 * arrays themselves, so a caller that modifies one changes the record.
 */
package app.model;

import app.net.transport.Payload;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class StatRecord extends NullRecord implements Payload {
    private byte rank;
    private short weight;
    private byte grade;
    private byte tier;
    private byte[] codes;
    private int[] indexes;
    private byte[] tags;
    private int[] offsets;
    private byte mode;
    private int[] ids;
    private int total;
    // each set bit marks a field that is present in the stream
    private int flags;

    /**
     * Widens tier without sign extension: a stored byte of -1 yields 255 and -56 yields 200.
     */
    public final int getTierUnsigned() {
        return tier & 0xFF;
    }

    @Override
    public final void readFrom(final DataInputStream in) throws IOException {
        // A field whose bit is clear keeps its previous value, so reusing an instance can mix data
        // from two reads; with flags 0x11 and codes {7, 8} the stream holds 4 bytes of flags, 1
        // rank byte, a 2-byte count and 2 code bytes, 9 bytes in all.
        this.flags = in.readInt();
        if ((this.flags & 1) != 0) {
            this.rank = in.readByte();
        }
        if ((this.flags & 2) != 0) {
            this.weight = in.readShort();
        }
        if ((this.flags & 4) != 0) {
            this.grade = in.readByte();
        }
        if ((this.flags & 8) != 0) {
            this.tier = in.readByte();
        }
        if ((this.flags & 0x10) != 0) {
            // The array is cleared before the count is read, so a count of zero or less leaves it
            // null; an empty array and a null one both read back as null.
            this.codes = null;
            // The count is read as a signed short, so only arrays of up to 32767 elements read
            // back with their contents.
            short len = in.readShort();
            if (len > 0) {
                this.codes = new byte[len];
                for (int i = 0; i < len; i++) {
                    this.codes[i] = in.readByte();
                }
            }
        }
        if ((this.flags & 0x20) != 0) {
            this.indexes = null;
            short len = in.readShort();
            if (len > 0) {
                this.indexes = new int[len];
                for (int i = 0; i < len; i++) {
                    this.indexes[i] = in.readInt();
                }
            }
        }
        if ((this.flags & 0x40) != 0) {
            this.tags = null;
            short len = in.readShort();
            if (len > 0) {
                this.tags = new byte[len];
                for (int i = 0; i < len; i++) {
                    this.tags[i] = in.readByte();
                }
            }
        }
        if ((this.flags & 0x80) != 0) {
            this.offsets = null;
            short len = in.readShort();
            if (len > 0) {
                this.offsets = new int[len];
                for (int i = 0; i < len; i++) {
                    this.offsets[i] = in.readInt();
                }
            }
        }
        // This single byte sits between the offsets and ids arrays, so its offset in the stream
        // depends on the lengths of every array before it.
        if ((this.flags & 0x100) != 0) {
            this.mode = in.readByte();
        }
        if ((this.flags & 0x200) != 0) {
            this.ids = null;
            short len = in.readShort();
            if (len > 0) {
                this.ids = new int[len];
                for (int i = 0; i < len; i++) {
                    this.ids[i] = in.readInt();
                }
            }
        }
        // Bit 0x400 is the highest bit used, and when set, total fills the last four bytes of the
        // record.
        if ((this.flags & 0x400) != 0) {
            this.total = in.readInt();
        }
    }

    @Override
    public final void writeTo(final DataOutputStream out) throws IOException {
        out.writeInt(this.flags);
        if ((this.flags & 1) != 0) {
            out.writeByte(this.rank);
        }
        if ((this.flags & 2) != 0) {
            out.writeShort(this.weight);
        }
        if ((this.flags & 4) != 0) {
            out.writeByte(this.grade);
        }
        if ((this.flags & 8) != 0) {
            out.writeByte(this.tier);
        }
        if ((this.flags & 0x10) != 0) {
            // Null and empty arrays both write a count of 0 and no elements.
            int n = (this.codes == null) ? 0 : this.codes.length;
            out.writeShort(n);
            for (int i = 0; i < n; i++) {
                out.writeByte(this.codes[i]);
            }
        }
        if ((this.flags & 0x20) != 0) {
            int n = (this.indexes == null) ? 0 : this.indexes.length;
            out.writeShort(n);
            for (int i = 0; i < n; i++) {
                out.writeInt(this.indexes[i]);
            }
        }
        if ((this.flags & 0x40) != 0) {
            int n = (this.tags == null) ? 0 : this.tags.length;
            out.writeShort(n);
            for (int i = 0; i < n; i++) {
                out.writeByte(this.tags[i]);
            }
        }
        if ((this.flags & 0x80) != 0) {
            int n = (this.offsets == null) ? 0 : this.offsets.length;
            out.writeShort(n);
            for (int i = 0; i < n; i++) {
                out.writeInt(this.offsets[i]);
            }
        }
        if ((this.flags & 0x100) != 0) {
            out.writeByte(this.mode);
        }
        if ((this.flags & 0x200) != 0) {
            int n = (this.ids == null) ? 0 : this.ids.length;
            out.writeShort(n);
            for (int i = 0; i < n; i++) {
                out.writeInt(this.ids[i]);
            }
        }
        if ((this.flags & 0x400) != 0) {
            out.writeInt(this.total);
        }
    }

    public final int[] getIds() {
        return this.ids;
    }

    public final byte[] getTags() {
        return this.tags;
    }

    public final int[] getIndexes() {
        return this.indexes;
    }

    public final byte[] getCodes() {
        return this.codes;
    }

    public final byte getGrade() {
        return this.grade;
    }

    public final int getTotal() {
        return this.total;
    }

    public final int[] getOffsets() {
        return this.offsets;
    }

    public final byte getRank() {
        return this.rank;
    }

    public final short getWeight() {
        return this.weight;
    }
}
