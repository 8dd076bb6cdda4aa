/*
 * Encodes and decodes a wrapper that carries a kind byte under bit 1 and one nested ItemRecord
 * under bit 2 of a leading int mask. The item is encoded into its own buffer and written after an
 * unsigned 16-bit length, and readFrom decodes it from exactly that many bytes.
 */
package app.codec;

import app.net.transport.Payload;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class WrapperRecord implements Payload {
    private ItemRecord item;
    private byte kind;
    private int flags;

    public final byte getKind() {
        return kind;
    }

    @Override
    public final void readFrom(DataInputStream stream) throws IOException {
        ByteArrayInputStream streamBuf;
        DataInputStream dataStream;
        // Kind is read before the item, in the same order that writeTo writes them.
        flags = stream.readInt();
        if ((flags & 1) != 0) {
            kind = stream.readByte();
        }
        if ((flags & 2) != 0) {
            int k = stream.readUnsignedShort();
            // Length 0 stands for no item, and the item field is then left as it was.
            if (k > 0) {
                byte[] messageBuffer = new byte[k];
                stream.readFully(messageBuffer);
                streamBuf = new ByteArrayInputStream(messageBuffer);
                dataStream = new DataInputStream(streamBuf);
                item = null;
                item = new ItemRecord();
                item.readFrom(dataStream);
                dataStream.close();
                streamBuf.close();
            }
        }
    }

    @Override
    public final void writeTo(DataOutputStream stream) throws IOException {
        ByteArrayOutputStream streamBuf;
        DataOutputStream dataStream;
        stream.writeInt(flags);
        if ((flags & 1) != 0) {
            stream.writeByte(kind);
        }
        if ((flags & 2) != 0) {
            // A null item becomes a zero length, the same marker that readFrom treats as absent.
            if (item == null) {
                stream.writeShort(0);
            } else {
                streamBuf = new ByteArrayOutputStream();
                dataStream = new DataOutputStream(streamBuf);
                item.writeTo(dataStream);
                byte[] messageBuffer = streamBuf.toByteArray();
                dataStream.close();
                streamBuf.close();
                stream.writeShort(messageBuffer.length);
                stream.write(messageBuffer);
            }
        }
    }

    public final ItemRecord getItem() {
        return item;
    }
}
