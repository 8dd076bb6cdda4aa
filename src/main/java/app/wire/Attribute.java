/*
 * Encodes and decodes a record whose optional fields are each guarded by one bit of a leading int
 * flags word. readFrom and writeTo test the bits in the same fixed order, so the bytes are the
 * flags int followed only by the fields whose bits are set. The setters change field values only,
 * and markCodeAndLevelPresent is the one shown way to turn bits on before writing.
 */
package app.wire;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import app.net.transport.Payload;

public final class Attribute implements Payload {
    private static final int HAS_CODE = 1;
    private static final int HAS_LABEL = 2;
    private static final int HAS_WEIGHT = 4;
    private static final int HAS_VISIBLE = 8;
    private static final int HAS_LEVEL = 16;
    private static final int HAS_PAYLOAD = 32;
    private static final int HAS_TAGS = 64;

    /**
     * Bit set of the HAS_ constants; for example, 3 means a code short and then a label string
     * follow on the stream, and nothing else.
     */
    private int flags;
    private short code;
    private String label;
    private short weight;
    private boolean visible;
    private byte level;
    private byte[] payload;
    private String[] tags;

    public final String getLabel() { return label; }
    public final void setLevel(byte v) { level = v; }

    @Override
    public final void readFrom(DataInputStream stream) throws IOException {
        // Fields whose bit is clear are left as they were, so a reused instance keeps values from
        // earlier reads.
        flags = stream.readInt();
        if ((flags & HAS_CODE) != 0) code = stream.readShort();
        if ((flags & HAS_LABEL) != 0) label = stream.readUTF();
        if ((flags & HAS_WEIGHT) != 0) weight = stream.readShort();
        if ((flags & HAS_VISIBLE) != 0) visible = stream.readBoolean();
        if ((flags & HAS_LEVEL) != 0) level = stream.readByte();
        if ((flags & HAS_PAYLOAD) != 0) {
            payload = null;
            // The count is a signed short, so zero or a negative count leaves payload null rather
            // than an empty array.
            short len = stream.readShort();
            if (len > 0) {
                payload = new byte[len];
                for (int i = 0; i < len; i++) payload[i] = stream.readByte();
            }
        }
        if ((flags & HAS_TAGS) != 0) {
            tags = null;
            short n = stream.readShort();
            if (n > 0) {
                tags = new String[n];
                for (int i = 0; i < n; i++) tags[i] = stream.readUTF();
            }
        }
    }

    @Override
    public final void writeTo(DataOutputStream stream) throws IOException {
        stream.writeInt(flags);
        if ((flags & HAS_CODE) != 0) stream.writeShort(code);
        // A null label is sent as an empty string, which reads back as an empty string, not null.
        if ((flags & HAS_LABEL) != 0) stream.writeUTF((label == null) ? "" : label);
        if ((flags & HAS_WEIGHT) != 0) stream.writeShort(weight);
        if ((flags & HAS_VISIBLE) != 0) stream.writeBoolean(visible);
        if ((flags & HAS_LEVEL) != 0) stream.writeByte(level);
        if ((flags & HAS_PAYLOAD) != 0) {
            // Null and empty arrays both go out as count 0, and both come back as null.
            int len = (payload == null) ? 0 : payload.length;
            stream.writeShort(len);
            for (int i = 0; i < len; i++) stream.writeByte(payload[i]);
        }
        if ((flags & HAS_TAGS) != 0) {
            int n = (tags == null) ? 0 : tags.length;
            stream.writeShort(n);
            for (int i = 0; i < n; i++) {
                stream.writeUTF((tags[i] == null) ? "" : tags[i]);
            }
        }
    }

    public final void setCode(short v) { code = v; }
    public final boolean isVisible() { return visible; }
    public final short getWeight() { return weight; }
    public final byte getLevel() { return level; }
    public final short getCode() { return code; }
    public final String[] getTags() { return tags; }
    /**
     * Setters never change flags, so setCode and setLevel values are written only after this ORs
     * in bits 1 and 16, value 17.
     */
    public final void markCodeAndLevelPresent() { flags |= (HAS_CODE | HAS_LEVEL); }
}
