/*
 * Serializes a flag-gated structure of an index, a label and an array of Item values, each Item
 * carried in its own length-prefixed frame. Bits 0x1, 0x2 and 0x4 of the leading int select index,
 * label and items, and both methods walk them in that fixed order. Each Item is decoded by
 * Item.readFrom from a buffer holding only its own frame.
 */
package app.serial;

import app.net.transport.Payload;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Group implements Payload {

    /**
     * Written and read only under bit 0x1; no getter exposes it.
     */
    private int index;
    private String label;
    private Item[] items;
    private int flags;


    @Override
    public final void readFrom(DataInputStream stream) throws IOException {
        flags = stream.readInt();

        if ((flags & 0x1) != 0) {
            index = stream.readInt();
        }

        if ((flags & 0x2) != 0) {
            label = stream.readUTF();
        }

        if ((flags & 0x4) != 0) {
            items = null;
            int limit;
            // A non-positive count leaves items null; otherwise a slot whose frame length is 0
            // stays null in the new array.
            if ((limit = stream.readShort()) > 0) {
                items = new Item[limit];

                for (int i = 0; i < limit; ++i) {
                    int length;
                    if ((length = stream.readUnsignedShort()) > 0) {
                        byte[] bytes = new byte[length];
                        // readFully blocks until all length bytes have arrived, so the inner
                        // stream sees the whole item.
                        stream.readFully(bytes);

                        ByteArrayInputStream buffer = new ByteArrayInputStream(bytes);
                        DataInputStream dio = new DataInputStream(buffer);

                        items[i] = null;
                        items[i] = new Item();
                        items[i].readFrom(dio);

                        dio.close();
                        buffer.close();
                    }
                }
            }
        }
    }

    @Override
    public final void writeTo(DataOutputStream stream) throws IOException {
        stream.writeInt(flags);

        if ((flags & 0x1) != 0) {
            stream.writeInt(index);
        }

        if ((flags & 0x2) != 0) {
            // Null becomes the empty string here because writeUTF cannot take null.
            stream.writeUTF((label == null) ? "" : label);
        }

        if ((flags & 0x4) != 0) {
            Item[] container;
            int limit = ((container = items) == null) ? 0 : container.length;
            stream.writeShort(limit);

            for (int i = 0; i < limit; ++i) {
                // Null slots are kept as zero-length frames so later items keep their positions;
                // for example [a, null] writes count 2, a's frame, then 0.
                if (items[i] == null) {
                    stream.writeShort(0);
                } else {
                    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                    DataOutputStream dio = new DataOutputStream(buffer);
                    items[i].writeTo(dio);
                    byte[] bytes = buffer.toByteArray();

                    dio.close();
                    buffer.close();
                    stream.writeShort(bytes.length);
                    stream.write(bytes);
                }
            }
        }
    }

    public final Item[] getItems() {
        return items;
    }

    public final String getLabel() {
        return label;
    }
}
