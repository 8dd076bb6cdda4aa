/*
 * Reads and writes an optional array of Item values. An int mask comes first, and its bit 1 gates
 * a signed short count followed by each item as an unsigned short length and its bytes. Per-item
 * buffers keep one item's decoding from running into the next. Null slots survive a round trip as
 * length 0.
 */
package app.data;

import app.net.transport.Payload;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class ItemList implements Payload {

    private Item[] items;
    private int flags;

    @Override
    public final void readFrom(DataInputStream input) throws IOException {
        this.flags = input.readInt();

        // If bit 1 is clear, the method reads only the mask and leaves items as it was.
        if ((this.flags & 1) != 0) {
            this.items = null;
            short count = input.readShort();

            // A count of zero or below leaves items null, so an empty array written earlier
            // decodes as null.
            if (count > 0) {
                this.items = new Item[count];

                for (int i = 0; i < count; i++) {
                    // each item is prefixed by its encoded length; 0 marks a missing item
                    int length = input.readUnsignedShort();

                    if (length > 0) {
                        byte[] buffer = new byte[length];
                        input.readFully(buffer);

                        ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
                        DataInputStream dis = new DataInputStream(bais);

                        this.items[i] = null;
                        this.items[i] = new Item();
                        this.items[i].readFrom(dis);

                        dis.close();
                        bais.close();
                    }
                }
            }
        }
    }

    @Override
    public final void writeTo(DataOutputStream output) throws IOException {
        output.writeInt(this.flags);

        if ((this.flags & 1) != 0) {
            // A null array is written as count 0, and the loop then writes nothing.
            int size = (this.items == null) ? 0 : this.items.length;
            output.writeShort(size);

            for (int i = 0; i < size; i++) {
                if (this.items[i] == null) {
                    output.writeShort(0);

                } else {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    DataOutputStream dos = new DataOutputStream(baos);
                    this.items[i].writeTo(dos);

                    // Buffering the item first yields its length; an item with only bit 1 set
                    // encodes as 8 bytes and costs 10 with its prefix.
                    byte[] encoded = baos.toByteArray();
                    dos.close();
                    baos.close();

                    output.writeShort(encoded.length);
                    output.write(encoded);
                }
            }
        }
    }

    /**
     * Returns the live array, so slot changes affect the next writeTo.
     */
    public final Item[] getItems() {
        return items;
    }
}
