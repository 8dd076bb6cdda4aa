/*
 * Wraps an optional mode byte and an optional nested CharacterStats behind a 32-bit flags mask,
 * where flag value 1 marks mode and value 2 marks the stats. The stats are serialized into a
 * separate buffer framed by an unsigned 16-bit length, and readFrom parses them from that slice
 * alone.
 */
package app.data;

import app.net.transport.Payload;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class StatsHolder implements Payload {

    private int flags;
    public final byte getMode() {
        return mode;
    }

    private byte mode;
    private CharacterStats item;
    public StatsHolder() {
    }

    @Override
    public final void readFrom(DataInputStream stream) throws IOException {
        flags = stream.readInt();
        if ((flags & 1) != 0) {
            mode = stream.readByte();
        }
        if ((flags & 2) != 0) {
            int len = stream.readUnsignedShort();
            // A zero length, which writeTo sends when item is null, leaves item unchanged.
            if (len > 0) {
                byte[] unpack = new byte[len];
                // All len bytes are read before the nested parse begins.
                stream.readFully(unpack);
                ByteArrayInputStream bis = new ByteArrayInputStream(unpack);
                DataInputStream dis = new DataInputStream(bis);
                item = null;
                item = new CharacterStats();
                item.readFrom(dis);
                dis.close();
                bis.close();
            }
        }
    }

    @Override
    public final void writeTo(DataOutputStream stream) throws IOException {
        stream.writeInt(flags);
        if ((flags & 1) != 0) {
            stream.writeByte(mode);
        }
        if ((flags & 2) != 0) {
            if (item == null) {
                stream.writeShort(0);
            } else {
                // Buffering first yields the byte length that must precede the nested payload.
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                DataOutputStream dos = new DataOutputStream(bos);
                item.writeTo(dos);
                byte[] bytes = bos.toByteArray();
                dos.close();
                bos.close();
                stream.writeShort(bytes.length);
                stream.write(bytes);
            }
        }
    }

    public final CharacterStats getItem() {
        return item;
    }
}
