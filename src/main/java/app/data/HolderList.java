/*
 * Reads and writes an optional array of ItemHolder values behind an int flag mask. When mask bit 1
 * is set, a signed short count follows, then each holder as an unsigned short length and its
 * encoded bytes. A null slot travels as length 0 and reads back as null. Each holder is decoded
 * from a buffer cut to its stated length, so it cannot consume bytes belonging to the next one.
 */
package app.data;

import app.net.transport.Payload;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class HolderList implements Payload {

    private ItemHolder[] holders;
    private int flags;

    @Override
    public final void readFrom(DataInputStream input) throws IOException {
        this.flags = input.readInt();

        // With bit 1 clear, holders is left as it was before this call.
        if ((this.flags & 1) != 0) {
            this.holders = null;
            short count = input.readShort();

            // A count of zero or less keeps holders null; a written empty array therefore reads
            // back as null, not as a zero-length array.
            if (count > 0) {
                this.holders = new ItemHolder[count];

                for (int i = 0; i < count; i++) {
                    // each holder is prefixed by its encoded length; 0 marks a missing holder
                    int length = input.readUnsignedShort();

                    if (length > 0) {
                        byte[] buffer = new byte[length];
                        input.readFully(buffer);

                        ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
                        DataInputStream dis = new DataInputStream(bais);

                        this.holders[i] = null;
                        this.holders[i] = new ItemHolder();
                        this.holders[i].readFrom(dis);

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
            // A null array is sent as count 0, which matches how the reader treats an empty list.
            int size = (this.holders == null) ? 0 : this.holders.length;
            output.writeShort(size);

            for (int i = 0; i < size; i++) {
                if (this.holders[i] == null) {
                    output.writeShort(0);

                } else {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    DataOutputStream dos = new DataOutputStream(baos);
                    this.holders[i].writeTo(dos);

                    // The holder is encoded into a separate buffer first so that its length can
                    // precede it; a holder carrying only a tag is 5 bytes and is sent as 7.
                    byte[] encoded = baos.toByteArray();
                    dos.close();
                    baos.close();

                    output.writeShort(encoded.length);
                    output.write(encoded);
                }
            }
        }
    }

    public final ItemHolder[] getHolders() {
        return holders;
    }
}
