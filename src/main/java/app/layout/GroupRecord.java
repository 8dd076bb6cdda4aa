/*
 * Serializes and parses a record whose only optional field is an array of OptionalFieldRecord,
 * behind a leading int of presence flags. readFrom and writeTo mirror each other: first the flags,
 * then, when bit 1 is set, a short element count and, for each element, an unsigned-short length
 * followed by that many bytes. Each element is encoded into, or decoded from, its own in-memory
 * buffer. getEntries returns the array as it stands after the last read.
 */
package app.layout;

import app.data.OptionalFieldRecord;
import app.net.transport.Payload;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class GroupRecord implements Payload {
    /**
     * After a read, null slots mark elements sent with length 0; a null array marks a count of
     * zero or less.
     */
    private OptionalFieldRecord[] entries;
    // Bitmask telling which fields are present in the serialized form.
    private int presenceFlags;

    @Override
    public final void readFrom(DataInputStream stream) throws IOException {
        // The flags come first so the decoder knows which sections follow; writeTo emits the same
        // word unchanged, so a decoded record re-encodes with the same layout.
        this.presenceFlags = stream.readInt();
        // When bit 1 is clear nothing more is consumed, and entries keeps whatever value it held
        // before this call.
        if ((this.presenceFlags & 1) != 0) {
            this.entries = null;
            short count = stream.readShort();
            // A count of zero or below leaves entries null, so an empty array written by writeTo
            // reads back as null.
            if (count > 0) {
                this.entries = new OptionalFieldRecord[count];
                for (int index = 0; index < count; index++) {
                    // Each element is a length-prefixed block; length 0 means null.
                    int length = stream.readUnsignedShort();
                    if (length > 0) {
                        byte[] bytes = new byte[length];
                        // The whole block is read before parsing so the outer stream stays
                        // aligned even when the bytes arrive in several chunks.
                        stream.readFully(bytes);
                        ByteArrayInputStream byteIn = new ByteArrayInputStream(bytes);
                        DataInputStream dataIn = new DataInputStream(byteIn);
                        this.entries[index] = null;
                        this.entries[index] = new OptionalFieldRecord();
                        this.entries[index].readFrom(dataIn);
                        dataIn.close();
                        byteIn.close();
                    }
                }
            }
        }
    }

    @Override
    public final void writeTo(DataOutputStream stream) throws IOException {
        stream.writeInt(this.presenceFlags);
        if ((this.presenceFlags & 1) != 0) {
            // A null array is written as count 0, which readFrom turns back into null.
            int count = this.entries == null ? 0 : this.entries.length;
            stream.writeShort(count);
            for (int index = 0; index < count; index++) {
                if (this.entries[index] == null) {
                    // Zero length stands for a null slot and matches the length check in readFrom.
                    stream.writeShort(0);
                } else {
                    // The element is encoded into its own buffer first because its length must
                    // precede its bytes; an element that writes 12 bytes appears as the short 12
                    // followed by those 12 bytes.
                    ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
                    DataOutputStream dataOut = new DataOutputStream(byteOut);
                    this.entries[index].writeTo(dataOut);
                    byte[] bytes = byteOut.toByteArray();
                    dataOut.close();
                    byteOut.close();
                    stream.writeShort(bytes.length);
                    stream.write(bytes);
                }
            }
        }
    }

    public final OptionalFieldRecord[] getEntries() {
        return this.entries;
    }
}
