/*
 * Serializes a flag word followed, when bit 1 is set, by a counted list of WorldSnapshot records.
 * Each record is wrapped in its own length prefix. readFrom and writeTo mirror each other: a
 * signed short element count, then for each element an unsigned short byte size and that many
 * bytes, which WorldSnapshot parses from a private buffer. Because each record is sized, the outer
 * stream stays aligned even if a nested parse reads fewer bytes than were framed. getRecords
 * returns the array as read, with null slots for zero-sized entries.
 */
package app.bundle2;

import app.net.transport.Payload;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class RecordList implements Payload {

    private int flags;
    private WorldSnapshot[] records;

    @Override
    public final void readFrom(DataInputStream inputStream) throws IOException {
        this.flags = inputStream.readInt();
        // When bit 1 is clear nothing more is read, and records keeps whatever it held before this
        // call.
        if ((this.flags & 1) != 0) {
            this.records = null;
            short length = inputStream.readShort();
            // A count of zero or less leaves records null, so a written empty list reads back as
            // null, not as an empty array.
            if (length > 0) {
                this.records = new WorldSnapshot[length];
                for (int i = 0; i < length; i++) {
                    int size = inputStream.readUnsignedShort();
                    // A size of zero is how writeTo encodes a null element, so that slot stays
                    // null.
                    if (size > 0) {
                        byte[] buffer = new byte[size];
                        // The whole record body is read before parsing; a short stream throws
                        // rather than leaving the buffer partly zero.
                        inputStream.readFully(buffer);
                        ByteArrayInputStream stream2 = new ByteArrayInputStream(buffer);
                        DataInputStream stream3 = new DataInputStream(stream2);
                        this.records[i] = null;
                        this.records[i] = new WorldSnapshot();
                        this.records[i].readFrom(stream3);
                        stream3.close();
                        stream2.close();
                    }
                }
            }
        }
    }

    @Override
    public final void writeTo(DataOutputStream outputStream) throws IOException {
        outputStream.writeInt(this.flags);
        if ((this.flags & 1) != 0) {
            // A null array is written as count 0. Example: two slots, the first null and the
            // second serializing to 10 bytes, give 4 + 2 + 2 + (2 + 10) = 20 bytes.
            int length = this.records == null ? 0 : this.records.length;
            outputStream.writeShort(length);
            for (int i = 0; i < length; i++) {
                if (this.records[i] == null) {
                    outputStream.writeShort(0);
                } else {
                    // The record is serialized into memory first so that its byte length is known
                    // before the size prefix that must precede it.
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    DataOutputStream stream2 = new DataOutputStream(stream);
                    this.records[i].writeTo(stream2);
                    byte[] buffer = stream.toByteArray();
                    stream2.close();
                    stream.close();
                    outputStream.writeShort(buffer.length);
                    outputStream.write(buffer);
                }
            }
        }
    }

    public final WorldSnapshot[] getRecords() {
        return this.records;
    }

}
