/*
 * Encodes and decodes an item record whose leading int mask selects up to ten fields, bits 1
 * through 512. Each field is written in its DataOutputStream form, either fixed-size or modified
 * UTF-8. readFrom and writeTo walk the bits in the same ascending order, so a new field needs a
 * new bit appended to both. Fields with a clear bit are neither read nor written, and they keep
 * their previous values.
 */
package app.codec;

import app.net.transport.Payload;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class ItemRecord implements Payload {
    private String label;
    private String tag;
    private int code;
    private int offset;
    private int span;
    private int limit;
    private short weight;
    private byte kind;
    private byte level;
    private boolean enabled;
    /**
     * Bit mask: 1 code, 2 label, 4 kind, 8 weight, 16 level, 32 offset, 64 span, 128 limit, 256
     * tag, 512 enabled.
     */
    private int flags;

    public final int getLimit() {
        return limit;
    }

    public final void setLevel(byte v) {
        level = v;
    }

    @Override
    public final void readFrom(DataInputStream stream) throws IOException {
        flags = stream.readInt();
        if ((flags & 1) != 0) {
            code = stream.readInt();
        }
        if ((flags & 2) != 0) {
            // readUTF expects a 2-byte length followed by modified UTF-8 bytes, which is what
            // writeUTF produces below.
            label = stream.readUTF();
        }
        if ((flags & 4) != 0) {
            kind = stream.readByte();
        }
        if ((flags & 8) != 0) {
            weight = stream.readShort();
        }
        if ((flags & 16) != 0) {
            level = stream.readByte();
        }
        if ((flags & 32) != 0) {
            offset = stream.readInt();
        }
        if ((flags & 64) != 0) {
            span = stream.readInt();
        }
        if ((flags & 128) != 0) {
            limit = stream.readInt();
        }
        if ((flags & 256) != 0) {
            tag = stream.readUTF();
        }
        if ((flags & 512) != 0) {
            enabled = stream.readBoolean();
        }
    }

    @Override
    public final void writeTo(DataOutputStream stream) throws IOException {
        // Example: a mask of 3 writes the int 3, the int code and then the UTF label, so the
        // record takes at least 10 bytes.
        stream.writeInt(flags);
        if ((flags & 1) != 0) {
            stream.writeInt(code);
        }
        if ((flags & 2) != 0) {
            // A null label is written as the empty string, so it reads back as empty and not null;
            // writeUTF throws UTFDataFormatException if the encoded text exceeds 65535 bytes.
            stream.writeUTF(label == null ? "" : label);
        }
        if ((flags & 4) != 0) {
            stream.writeByte(kind);
        }
        if ((flags & 8) != 0) {
            stream.writeShort(weight);
        }
        if ((flags & 16) != 0) {
            stream.writeByte(level);
        }
        if ((flags & 32) != 0) {
            stream.writeInt(offset);
        }
        if ((flags & 64) != 0) {
            stream.writeInt(span);
        }
        if ((flags & 128) != 0) {
            stream.writeInt(limit);
        }
        if ((flags & 256) != 0) {
            stream.writeUTF(tag == null ? "" : tag);
        }
        if ((flags & 512) != 0) {
            stream.writeBoolean(enabled);
        }
    }

    public final int getOffset() {
        return offset;
    }

    public final short getWeight() {
        return weight;
    }

    public final int getSpan() {
        return span;
    }

    public final byte getLevel() {
        return level;
    }

    public final String getTag() {
        return tag;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final int getCode() {
        return code;
    }

    public final String getLabel() {
        return label;
    }
}
