/*
 * Pairs a byte tag with one nested Item, each present on the wire only when its bit (1 for tag, 2
 * for item) is set in a leading int mask. The item is sent as an unsigned short length plus its
 * encoded bytes. Item.readFrom therefore decodes from a buffer holding exactly that item.
 */
package app.data;

import app.net.transport.Payload;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class ItemHolder implements Payload {

    private byte tag;
    private Item item;
    private int flags;

    public final byte getTag() {
        return tag;
    }

    @Override
    public final void readFrom(DataInputStream input) throws IOException {
        this.flags = input.readInt();

        if ((this.flags & 1) != 0) {
            this.tag = input.readByte();
        }

        if ((this.flags & 2) != 0) {
            // the item is prefixed by its encoded length; 0 marks a missing item
            int length = input.readUnsignedShort();

            // A zero length leaves item unchanged, which is null on a fresh instance.
            if (length > 0) {
                byte[] buffer = new byte[length];
                input.readFully(buffer);

                ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
                DataInputStream dis = new DataInputStream(bais);

                this.item = null;
                this.item = new Item();
                this.item.readFrom(dis);

                dis.close();
                bais.close();
            }
        }
    }

    @Override
    public final void writeTo(DataOutputStream output) throws IOException {
        output.writeInt(this.flags);

        if ((this.flags & 1) != 0) {
            output.writeByte(this.tag);
        }

        if ((this.flags & 2) != 0) {
            // With bit 2 set but no item, a zero length is written, which the reader turns back
            // into no item.
            if (this.item == null) {
                output.writeShort(0);

            } else {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                DataOutputStream dos = new DataOutputStream(baos);
                this.item.writeTo(dos);

                // Encoding into a buffer first gives the byte count for the prefix; an item with
                // only its number set is 8 bytes, sent as 10.
                byte[] encoded = baos.toByteArray();
                dos.close();
                baos.close();

                output.writeShort(encoded.length);
                output.write(encoded);
            }
        }
    }

    public final Item getItem() {
        return item;
    }
}
