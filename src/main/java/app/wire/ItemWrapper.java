/*
 * Wraps one ItemInfo with an optional kind byte, each behind its own bit of a leading flags int.
 * The info is written as a length-prefixed frame, serialized into a buffer first so its size is
 * known, and is read back by parsing only that frame.
 */
package app.wire;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import app.net.transport.Payload;

// Flagged serialized: info may be null.
public final class ItemWrapper implements Payload {
    private static final int HAS_KIND = 1;
    private static final int HAS_INFO = 2;

    private int flags;
    private byte kind;
    private ItemInfo info;

    public final byte getKind() { return kind; }

    @Override
    public final void readFrom(DataInputStream stream) throws IOException {
        flags = stream.readInt();
        if ((flags & HAS_KIND) != 0) kind = stream.readByte();
        if ((flags & HAS_INFO) != 0) {
            // Length 0 stands for a null info; on read it leaves info as it was rather than
            // clearing it.
            int len = stream.readUnsignedShort();
            if (len > 0) {
                byte[] data = new byte[len];
                // Read the whole framed info, even when it arrives in several chunks.
                stream.readFully(data);
                ByteArrayInputStream bais = new ByteArrayInputStream(data);
                DataInputStream dis = new DataInputStream(bais);
                info = null;
                info = new ItemInfo();
                // The info decodes from its own buffer, so unread bytes within the frame cannot
                // shift the outer stream.
                info.readFrom(dis);
                dis.close();
                bais.close();
            }
        }
    }

    @Override
    public final void writeTo(DataOutputStream stream) throws IOException {
        stream.writeInt(flags);
        if ((flags & HAS_KIND) != 0) stream.writeByte(kind);
        if ((flags & HAS_INFO) != 0) {
            // With the bit set but no info, writing a zero length keeps the layout the reader
            // expects.
            if (info == null) {
                stream.writeShort(0);
            } else {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                DataOutputStream dos = new DataOutputStream(baos);
                info.writeTo(dos);
                byte[] data = baos.toByteArray();
                dos.close();
                baos.close();
                stream.writeShort(data.length);
                stream.write(data);
            }
        }
    }

    public final ItemInfo getInfo() { return info; }
}
