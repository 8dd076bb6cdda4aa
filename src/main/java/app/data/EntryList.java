/*
 * Reads and writes an optional array of CurrencyRecord values in a length-prefixed binary form. An
 * int flag mask comes first. Only when its bit 1 is set does a signed short count follow, then
 * each element as an unsigned short byte length plus that many bytes. Each element is encoded
 * into, and decoded from, its own byte buffer, so the record's readFrom sees exactly its own
 * bytes.
 */
package app.data;

import app.model.CurrencyRecord;
import app.net.transport.Payload;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class EntryList implements Payload {

    private CurrencyRecord[] entries;
    /**
     * Only readFrom assigns this here, and writeTo sends it back unchanged, so a decoded list
     * re-encodes with the same mask.
     */
    private int flags;

    @Override
    public final void readFrom(DataInputStream input) throws IOException {
        this.flags = input.readInt();

        // When bit 1 is clear nothing more is read, and entries keeps whatever it held before.
        if ((this.flags & 1) != 0) {
            this.entries = null;
            short count = input.readShort();

            // A count of zero or below leaves entries null, so an empty list and an absent list
            // decode alike.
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
            // A null array goes out as count 0; after clearEntries with bit 1 set, the output is
            // the four mask bytes plus two zero bytes.
            int size = (this.entries == null) ? 0 : this.entries.length;
            output.writeShort(size);

            for (int i = 0; i < size; i++) {
                if (this.entries[i] == null) {
                    output.writeShort(0);

                } else {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    DataOutputStream dos = new DataOutputStream(baos);
                    this.entries[i].writeTo(dos);

                    // The record is encoded first so that its byte count is known for the prefix;
                    // a 10-byte record takes 12 bytes on the wire.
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
     * Returns the held array itself, so edits to its slots show up in the next writeTo.
     */
    public final CurrencyRecord[] getEntries() {
        return entries;
    }

    public final void clearEntries() {
        this.entries = null;
    }
}
