/*
 * Holds fifteen optional fields, mostly scalars and strings plus one string array, and moves them
 * to and from a stream in a fixed order selected by an int bitmask, one bit per field from 0x01
 * (tag) to 0x4000 (note). readFrom takes the mask from the stream and fills only the flagged
 * fields; writeTo writes the mask back and then exactly those fields. The two methods must keep
 * the same bit-to-field order. The setters assign values but never change the mask, so whether a
 * field reaches the wire depends on the mask stored by the last readFrom.
 */
package app.store;

public final class RecordEntry implements app.net.transport.Payload {

    /**
     * Presence bitmask for optional fields.
     */
    private int presenceMask;

    /**
     * Fields map to mask bits in declaration order, doubling from 0x01 for tag up to 0x4000 for
     * note; numeric fields default to 0 and references to null.
     */
    private byte tag;
    private byte level;
    private byte mode;
    private int timeout;
    private int limit;
    private int total;
    /**
     * Sent under bit 0x40 as a 16-bit count followed by one modified UTF-8 string per element.
     */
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

    public final int getCode() {
        return this.code;
    }

    public final String getNote() {
        return this.note;
    }

    public final void setTag(byte tag) {
        this.tag = tag;
    }

    public final void setLevel(byte level) {
        this.level = level;
    }

    public final void setMode(byte mode) {
        this.mode = mode;
    }

    public final void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public final void setLimit(int limit) {
        this.limit = limit;
    }

    public final void setTotal(int total) {
        this.total = total;
    }

    /**
     * Stores the caller's array itself, so later changes to it appear in writeTo output.
     */
    public final void setLabels(String[] labels) {
        this.labels = labels;
    }

    public final void setDelay(short delay) {
        this.delay = delay;
    }

    public final void setPriority(short priority) {
        this.priority = priority;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setFlagByte(byte flagByte) {
        this.flagByte = flagByte;
    }

    public final void setCaption(String caption) {
        this.caption = caption;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setNote(String note) {
        this.note = note;
    }

    /**
     * Reads values from the given input stream.
     *
     * @param dis source data stream
     * @throws IOException if reading data fails
     */
    @Override
    public final void readFrom(java.io.DataInputStream dis) throws java.io.IOException {
        // Mask 0x0209 sets bits 0x01, 0x08 and 0x200, so the stream holds a tag byte, a 4-byte
        // timeout and a title string (2-byte length plus bytes), in that order.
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
            // Reset so that a zero or negative count leaves null rather than an earlier array.
            this.labels = null;
            short cnt = dis.readShort();
            if (cnt > 0) {
                this.labels = new String[cnt];
                for (int i = 0; i < cnt; i++) {
                    // readUTF reads a 2-byte length and then that many modified UTF-8 bytes,
                    // throwing EOFException if the stream ends early.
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
        // A field whose bit is clear keeps its current value, so a reused instance can hold data
        // from an earlier read.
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
        // Fields go out in the same bit order that readFrom consumes; reordering only one of the
        // two methods would misalign every later field.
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
            // A null array is sent as count 0, which readFrom turns back into null.
            int cnt = this.labels == null ? 0 : this.labels.length;
            dos.writeShort(cnt);
            for (int i = 0; i < cnt; i++) {
                // A null element is sent as an empty string, so it reads back as an empty string
                // rather than null; writeUTF throws UTFDataFormatException if a string encodes to
                // more than 65535 bytes.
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
            // Null strings become empty ones on the wire, as with the label elements.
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
