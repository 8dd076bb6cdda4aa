/*
 * Reads and writes a catalog made of an optional revision, an optional kind and an optional list
 * of ItemInfo records, each present only when its bit in the leading flags int is set. Each item
 * travels as its own length-prefixed frame. writeTo serializes the item into a byte array first to
 * learn its size, and readFrom parses that frame on a separate stream, so an item can never read
 * into its neighbour's bytes.
 */
package app.wire;

import app.net.transport.Payload;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Catalog implements Payload {
    private static final int HAS_REVISION = 1;
    private static final int HAS_KIND = 2;
    private static final int HAS_ITEMS = 4;

    private int flags;
    private short revision;
    private byte kind;
    private ItemInfo[] items;

    @Override
    public final void readFrom(DataInputStream stream) throws IOException {
        flags = stream.readInt();
        if ((flags & HAS_REVISION) != 0) revision = stream.readShort();
        if ((flags & HAS_KIND) != 0) kind = stream.readByte();
        if ((flags & HAS_ITEMS) != 0) {
            items = null;
            // A count of zero or less leaves items null; the writer emits 0 for both a null array
            // and an empty one.
            short n = stream.readShort();
            if (n > 0) {
                items = new ItemInfo[n];
                for (int i = 0; i < n; i++) {
                    // Frame lengths are unsigned, 0 to 65535, and a length of 0 marks a null item,
                    // leaving that slot null.
                    int len = stream.readUnsignedShort();
                    if (len > 0) {
                        byte[] data = new byte[len];
                        // All len bytes are read, across as many chunks as the stream delivers.
                        stream.readFully(data);
                        ByteArrayInputStream bais = new ByteArrayInputStream(data);
                        DataInputStream dis = new DataInputStream(bais);
                        items[i] = null;
                        items[i] = new ItemInfo();
                        // The item reads from the bounded frame, so any bytes it leaves unread are
                        // dropped and the outer stream stays aligned.
                        items[i].readFrom(dis);
                        dis.close();
                        bais.close();
                    }
                }
            }
        }
    }

    @Override
    public final void writeTo(DataOutputStream stream) throws IOException {
        stream.writeInt(flags);
        if ((flags & HAS_REVISION) != 0) stream.writeShort(revision);
        if ((flags & HAS_KIND) != 0) stream.writeByte(kind);
        if ((flags & HAS_ITEMS) != 0) {
            int n = (items == null) ? 0 : items.length;
            stream.writeShort(n);
            for (int i = 0; i < n; i++) {
                if (items[i] == null) {
                    stream.writeShort(0);
                } else {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    DataOutputStream dos = new DataOutputStream(baos);
                    items[i].writeTo(dos);
                    byte[] data = baos.toByteArray();
                    dos.close();
                    baos.close();
                    // The prefix must follow serialization; for example, a 12-byte item is written
                    // as the short 12 and then its 12 bytes.
                    stream.writeShort(data.length);
                    stream.write(data);
                }
            }
        }
    }

    public final ItemInfo[] getItems() { return items; }
}
