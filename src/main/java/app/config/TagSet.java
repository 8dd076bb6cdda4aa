/*
 * Holds several parallel lists behind a flags bitmask and serializes them in bit order: 1 ids, 2
 * names, 4 data, 8 aliases, 16 groups, 32 levels, 64 blobs, 128 summary. Each list goes on the
 * wire as a short count followed by its elements, so readFrom and writeTo must stay mirror images
 * of each other. nameFor and indexOf find an id in ids and use its position, and nameFor takes the
 * name at that same position, so ids and names are expected to line up. The static COLORS and
 * LABELS tables are constants for callers and play no part in serialization.
 */
package app.config;

import app.net.transport.Payload;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class TagSet implements Payload {
    public static final int[] COLORS = {
        -1,
        -14504904,
        -16732433,
        -65281,
        -3584
    };
    public static final String[] LABELS = {"新", "推荐"};

    /**
     * Set only by readFrom in this class, so writeTo repeats exactly the sections that the last
     * read carried.
     */
    private int flags;
    private int[] ids = null;
    private String[] names = null;
    private byte[] data = null;
    private String[] aliases = null;
    private short[] levels = null;
    private byte[] blobs = null;
    private String summary;
    private String[] groups;

    /**
     * Scans for the first equal id and returns the name at the same index. ids must be non-null
     * and names must reach the matched index, or this throws. Returns the fixed fallback string
     * when no id matches.
     */
    public final String nameFor(int id) {
        for (int i = 0; i < this.ids.length; i++) {
            if (id == this.ids[i]) {
                return this.names[i];
            }
        }
        return "空";
    }

    @Override
    public final void readFrom(DataInputStream din) throws IOException {
        // Each list is reset to null before its count is read, and a count of zero or less leaves
        // it null. An empty list therefore reads back as null, not as a zero-length array.
        this.flags = din.readInt();
        if ((this.flags & 1) != 0) {
            this.ids = null;
            short count = din.readShort();
            if (count > 0) {
                this.ids = new int[count];
                for (int i = 0; i < count; i++) {
                    this.ids[i] = din.readInt();
                }
            }
        }
        if ((this.flags & 2) != 0) {
            this.names = null;
            short count = din.readShort();
            if (count > 0) {
                this.names = new String[count];
                for (int i = 0; i < count; i++) {
                    this.names[i] = din.readUTF();
                }
            }
        }
        if ((this.flags & 4) != 0) {
            this.data = null;
            short count = din.readShort();
            if (count > 0) {
                this.data = new byte[count];
                for (int i = 0; i < count; i++) {
                    this.data[i] = din.readByte();
                }
            }
        }
        if ((this.flags & 8) != 0) {
            this.aliases = null;
            short count = din.readShort();
            if (count > 0) {
                this.aliases = new String[count];
                for (int i = 0; i < count; i++) {
                    this.aliases[i] = din.readUTF();
                }
            }
        }
        // Groups (bit 16) come before levels (bit 32) on the wire even though the fields are
        // declared in another order; the bit order is what counts.
        if ((this.flags & 16) != 0) {
            this.groups = null;
            short count = din.readShort();
            if (count > 0) {
                this.groups = new String[count];
                for (int i = 0; i < count; i++) {
                    this.groups[i] = din.readUTF();
                }
            }
        }
        if ((this.flags & 32) != 0) {
            this.levels = null;
            short count = din.readShort();
            if (count > 0) {
                this.levels = new short[count];
                for (int i = 0; i < count; i++) {
                    this.levels[i] = din.readShort();
                }
            }
        }
        if ((this.flags & 64) != 0) {
            this.blobs = null;
            short count = din.readShort();
            if (count > 0) {
                this.blobs = new byte[count];
                for (int i = 0; i < count; i++) {
                    this.blobs[i] = din.readByte();
                }
            }
        }
        if ((this.flags & 128) != 0) {
            this.summary = din.readUTF();
        }
    }

    @Override
    public final void writeTo(DataOutputStream dout) throws IOException {
        // Null arrays go out with count 0, and null strings inside them go out as "". The count is
        // written as a short, so a list needs fewer than 32768 entries to read back intact. A
        // longer list's count reads back as negative, and readFrom then leaves that list null.
        dout.writeInt(this.flags);
        if ((this.flags & 1) != 0) {
            int count = this.ids == null ? 0 : this.ids.length;
            dout.writeShort(count);
            for (int i = 0; i < count; i++) {
                dout.writeInt(this.ids[i]);
            }
        }
        if ((this.flags & 2) != 0) {
            int count = this.names == null ? 0 : this.names.length;
            dout.writeShort(count);
            for (int i = 0; i < count; i++) {
                dout.writeUTF(this.names[i] == null ? "" : this.names[i]);
            }
        }
        if ((this.flags & 4) != 0) {
            int count = this.data == null ? 0 : this.data.length;
            dout.writeShort(count);
            for (int i = 0; i < count; i++) {
                dout.writeByte(this.data[i]);
            }
        }
        if ((this.flags & 8) != 0) {
            int count = this.aliases == null ? 0 : this.aliases.length;
            dout.writeShort(count);
            for (int i = 0; i < count; i++) {
                dout.writeUTF(this.aliases[i] == null ? "" : this.aliases[i]);
            }
        }
        if ((this.flags & 16) != 0) {
            int count = this.groups == null ? 0 : this.groups.length;
            dout.writeShort(count);
            for (int i = 0; i < count; i++) {
                dout.writeUTF(this.groups[i] == null ? "" : this.groups[i]);
            }
        }
        if ((this.flags & 32) != 0) {
            int count = this.levels == null ? 0 : this.levels.length;
            dout.writeShort(count);
            for (int i = 0; i < count; i++) {
                dout.writeShort(this.levels[i]);
            }
        }
        if ((this.flags & 64) != 0) {
            int count = this.blobs == null ? 0 : this.blobs.length;
            dout.writeShort(count);
            for (int i = 0; i < count; i++) {
                dout.writeByte(this.blobs[i]);
            }
        }
        if ((this.flags & 128) != 0) {
            dout.writeUTF(this.summary == null ? "" : this.summary);
        }
    }

    /**
     * Getters return the live arrays, so changes a caller makes to them show up in later writeTo
     * output.
     */
    public final String[] getAliases() {
        return this.aliases;
    }

    /**
     * Same scan as nameFor, but returns the position, or -1 when the id is absent. ids must have
     * been read first.
     */
    public final int indexOf(int id) {
        for (int i = 0; i < this.ids.length; i++) {
            if (id == this.ids[i]) {
                return i;
            }
        }
        return -1;
    }

    public final byte[] getData() {
        return this.data;
    }

    public final String getSummary() {
        return this.summary;
    }

    public final short[] getLevels() {
        return this.levels;
    }

    public final int[] getIds() {
        return this.ids;
    }

    public final String[] getNames() {
        return this.names;
    }

    public final byte[] getBlobs() {
        return this.blobs;
    }
}
