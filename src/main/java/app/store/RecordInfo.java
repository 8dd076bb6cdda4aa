/*
 * Carries the same fifteen bitmask-selected fields as RecordEntry with an identical wire layout,
 * but offers read access only. There is a getter for every field including labels, and a has
 * method for each of the fifteen mask bits. readFrom stores the mask and reads the flagged fields
 * in bit order; writeTo writes the mask and the same fields back. Check the matching has method
 * before relying on a getter, since an absent field keeps its default or a value from an earlier
 * read.
 */
package app.store;

public final class RecordInfo implements app.net.transport.Payload {

    /**
     * Presence bitmask for optional fields.
     */
    private int presenceMask;

    /**
     * Each field corresponds to one mask bit in declaration order, from 0x01 for tag to 0x4000 for
     * note; unread numbers stay 0 and unread references stay null.
     */
    private byte tag;
    private byte level;
    private byte mode;
    private int timeout;
    private int limit;
    private int total;
    private String[] labels;
    private short delay;
    private short priority;
    private String title;
    private byte flagByte;
    private String caption;
    private String subtitle;
    private int code;
    private String note;

    public final byte getTag() {
        return this.tag;
    }

    public final int getCode() {
        return this.code;
    }

    public final byte getLevel() {
        return this.level;
    }

    public final byte getMode() {
        return this.mode;
    }

    public final int getTimeout() {
        return this.timeout;
    }

    public final int getLimit() {
        return this.limit;
    }

    public final int getTotal() {
        return this.total;
    }

    public final short getDelay() {
        return this.delay;
    }

    public final short getPriority() {
        return this.priority;
    }

    public final String getTitle() {
        return this.title;
    }

    public final byte getFlagByte() {
        return this.flagByte;
    }

    public final String getCaption() {
        return this.caption;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getNote() {
        return this.note;
    }

    /**
     * Returns the internal array, or null when bit 0x40 was absent or its count was zero or
     * negative.
     */
    public final String[] getLabels() {
        return this.labels;
    }

    /**
     * Each has method tests one bit of the mask from the last readFrom; it says whether the field
     * was sent, not whether its value differs from the default.
     */
    public final boolean hasTag() {
        return (this.presenceMask & 0x01) != 0;
    }

    public final boolean hasLevel() {
        return (this.presenceMask & 0x02) != 0;
    }

    public final boolean hasMode() {
        return (this.presenceMask & 0x04) != 0;
    }

    public final boolean hasTimeout() {
        return (this.presenceMask & 0x08) != 0;
    }

    public final boolean hasLimit() {
        return (this.presenceMask & 0x10) != 0;
    }

    public final boolean hasTotal() {
        return (this.presenceMask & 0x20) != 0;
    }

    /**
     * Bit 0x40 is skipped in this run of checks because it belongs to labels, which hasLabels
     * tests.
     */
    public final boolean hasDelay() {
        return (this.presenceMask & 0x80) != 0;
    }

    public final boolean hasPriority() {
        return (this.presenceMask & 0x100) != 0;
    }

    public final boolean hasTitle() {
        return (this.presenceMask & 0x200) != 0;
    }

    public final boolean hasFlagByte() {
        return (this.presenceMask & 0x400) != 0;
    }

    public final boolean hasCaption() {
        return (this.presenceMask & 0x800) != 0;
    }

    public final boolean hasSubtitle() {
        return (this.presenceMask & 0x1000) != 0;
    }

    public final boolean hasCode() {
        return (this.presenceMask & 0x2000) != 0;
    }

    public final boolean hasNote() {
        return (this.presenceMask & 0x4000) != 0;
    }

    /**
     * Can be true while getLabels returns null, because a count of zero is read as no array.
     */
    public final boolean hasLabels() {
        return (this.presenceMask & 0x40) != 0;
    }

    /**
     * Reads values from the given input stream.
     *
     * @param dis source data stream
     * @throws IOException if reading data fails
     */
    @Override
    public final void readFrom(java.io.DataInputStream dis) throws java.io.IOException {
        // A mask of 0x6000 means that only code (4 bytes) and then note (2-byte length plus bytes)
        // follow the mask.
        this.presenceMask = dis.readInt();
        if ((this.presenceMask & 0x01) != 0) {
            this.tag = dis.readByte();
        }
        if ((this.presenceMask & 0x02) != 0) {
            this.level = dis.readByte();
        }
        if ((this.presenceMask & 0x04) != 0) {
            this.mode = dis.readByte();
        }
        if ((this.presenceMask & 0x08) != 0) {
            this.timeout = dis.readInt();
        }
        if ((this.presenceMask & 0x10) != 0) {
            this.limit = dis.readInt();
        }
        if ((this.presenceMask & 0x20) != 0) {
            this.total = dis.readInt();
        }
        if ((this.presenceMask & 0x40) != 0) {
            // Cleared first so that a non-positive count yields null instead of an array left from
            // an earlier read.
            this.labels = null;
            short cnt = dis.readShort();
            if (cnt > 0) {
                this.labels = new String[cnt];
                for (int i = 0; i < cnt; i++) {
                    // Each label is read as a length-prefixed modified UTF-8 string.
                    this.labels[i] = dis.readUTF();
                }
            }
        }
        if ((this.presenceMask & 0x80) != 0) {
            this.delay = dis.readShort();
        }
        if ((this.presenceMask & 0x100) != 0) {
            this.priority = dis.readShort();
        }
        if ((this.presenceMask & 0x200) != 0) {
            // Like every string field, title is read with readUTF, so a truncated stream ends in
            // EOFException partway through the record.
            this.title = dis.readUTF();
        }
        if ((this.presenceMask & 0x400) != 0) {
            this.flagByte = dis.readByte();
        }
        if ((this.presenceMask & 0x800) != 0) {
            this.caption = dis.readUTF();
        }
        if ((this.presenceMask & 0x1000) != 0) {
            this.subtitle = dis.readUTF();
        }
        if ((this.presenceMask & 0x2000) != 0) {
            this.code = dis.readInt();
        }
        if ((this.presenceMask & 0x4000) != 0) {
            this.note = dis.readUTF();
        }
    }

    /**
     * Writes values to the given output stream.
     *
     * @param dos target data stream
     * @throws IOException if writing data fails
     */
    @Override
    public final void writeTo(java.io.DataOutputStream dos) throws java.io.IOException {
        // Writes fields in the order readFrom consumes, so reading this output back restores every
        // flagged value, except that null strings return as empty ones.
        dos.writeInt(this.presenceMask);
        if ((this.presenceMask & 0x01) != 0) {
            dos.writeByte(this.tag);
        }
        if ((this.presenceMask & 0x02) != 0) {
            dos.writeByte(this.level);
        }
        if ((this.presenceMask & 0x04) != 0) {
            dos.writeByte(this.mode);
        }
        if ((this.presenceMask & 0x08) != 0) {
            dos.writeInt(this.timeout);
        }
        if ((this.presenceMask & 0x10) != 0) {
            dos.writeInt(this.limit);
        }
        if ((this.presenceMask & 0x20) != 0) {
            dos.writeInt(this.total);
        }
        if ((this.presenceMask & 0x40) != 0) {
            // A null array goes out as count 0 and reads back as null.
            int cnt = this.labels == null ? 0 : this.labels.length;
            dos.writeShort(cnt);
            for (int i = 0; i < cnt; i++) {
                // Null elements are sent as empty strings; writeUTF fails on any string whose
                // encoding exceeds 65535 bytes.
                dos.writeUTF(this.labels[i] == null ? "" : this.labels[i]);
            }
        }
        if ((this.presenceMask & 0x80) != 0) {
            dos.writeShort(this.delay);
        }
        if ((this.presenceMask & 0x100) != 0) {
            dos.writeShort(this.priority);
        }
        if ((this.presenceMask & 0x200) != 0) {
            // A null title becomes an empty string on the wire; caption, subtitle and note below
            // are handled the same way.
            dos.writeUTF(this.title == null ? "" : this.title);
        }
        if ((this.presenceMask & 0x400) != 0) {
            dos.writeByte(this.flagByte);
        }
        if ((this.presenceMask & 0x800) != 0) {
            dos.writeUTF(this.caption == null ? "" : this.caption);
        }
        if ((this.presenceMask & 0x1000) != 0) {
            dos.writeUTF(this.subtitle == null ? "" : this.subtitle);
        }
        if ((this.presenceMask & 0x2000) != 0) {
            dos.writeInt(this.code);
        }
        if ((this.presenceMask & 0x4000) != 0) {
            dos.writeUTF(this.note == null ? "" : this.note);
        }
    }
}
