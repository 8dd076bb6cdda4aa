/*
 * Reads and writes an optional array of CurrencyRecord values behind an int flag mask whose bit 1
 * gates a signed short count and the elements. Each element travels as an unsigned short byte
 * length and that many bytes, with length 0 standing for a null slot. Elements are decoded from
 * buffers cut to their stated lengths. isFlagSet lets callers tell a list section that was sent
 * from one that was left out.
 */
package app.data;

import app.model.CurrencyRecord;
import app.net.transport.Payload;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class OptionalEntryList implements Payload {

    private CurrencyRecord[] entries;
    private int flags;

    @Override
    public final void readFrom(DataInputStream input) throws IOException {
        this.flags = input.readInt();

        // With bit 1 clear, no count is read and entries is not reset.
        if ((this.flags & 1) != 0) {
            this.entries = null;
            short count = input.readShort();

            // A count of zero or below leaves entries null, so an empty list reads the same as an
            // absent one.
            if (count > 0) {
                this.entries = new CurrencyRecord[count];

                for (int i = 0; i < count; i++) {
                    // each entry is prefixed by its encoded length; 0 marks a missing entry
                    int length = input.readUnsignedShort();

                    if (length > 0) {
                        byte[] buffer = new byte[length];
                        input.readFully(buffer);

                        ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
                        DataInputStream dis = new DataInputStream(bais);

                        this.entries[i] = null;
                        this.entries[i] = new CurrencyRecord();
                        this.entries[i].readFrom(dis);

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
            // A null array is written as count 0, so it reads back as null.
            int size = (this.entries == null) ? 0 : this.entries.length;
            output.writeShort(size);

            for (int i = 0; i < size; i++) {
                if (this.entries[i] == null) {
                    output.writeShort(0);

                } else {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    DataOutputStream dos = new DataOutputStream(baos);
                    this.entries[i].writeTo(dos);

                    // The record is encoded before its prefix so that its length is known; a
                    // 10-byte record occupies 12 bytes.
                    byte[] encoded = baos.toByteArray();
                    dos.close();
                    baos.close();

                    output.writeShort(encoded.length);
                    output.write(encoded);
                }
            }
        }
    }

    public final CurrencyRecord[] getEntries() {
        return entries;
    }

    /**
     * True whenever bit 1 is in the mask, including when the list it announced decoded to null.
     */
    public final boolean isFlagSet() {
        return (this.flags & 1) != 0;
    }
}
