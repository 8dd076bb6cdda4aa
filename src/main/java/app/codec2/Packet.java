/*
 * Serializes a message made of three optional scalars and four optional nested parts, all gated by
 * bits of a leading int flag word. Bits 1, 2 and 4 carry sequence, code and kind directly. Bit 8
 * carries a counted list of CompoundRecord entries, and bits 16, 32 and 64 carry one PacketBody
 * and two CharacterStats objects. Every nested object travels as an unsigned short byte size
 * followed by its bytes, which the nested type's own readFrom parses from a private buffer.
 * writeTo mirrors readFrom bit for bit, so a change to one must be made at the same place in the
 * other.
 */
package app.codec2;

import app.data.CharacterStats;
import app.net.transport.Payload;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Packet implements Payload {

    /**
     * Presence mask: readFrom assigns it first and every later step branches on it, and writeTo
     * emits it unchanged before the fields.
     */
    private int flags;
    private int sequence;
    private short code;
    private byte kind;
    private CompoundRecord[] lists;
    private PacketBody body;
    private CharacterStats payload;
    private CharacterStats footer;

    @Override
    public final void readFrom(DataInputStream inputStream) throws IOException {
        this.flags = inputStream.readInt();
        if ((this.flags & 1) != 0) {
            this.sequence = inputStream.readInt();
        }
        if ((this.flags & 2) != 0) {
            this.code = inputStream.readShort();
        }
        if ((this.flags & 4) != 0) {
            this.kind = inputStream.readByte();
        }
        if ((this.flags & 8) != 0) {
            // The list is cleared before its count is read, so a count of zero or less leaves
            // lists null even if it held entries before.
            this.lists = null;
            short length = inputStream.readShort();
            if (length > 0) {
                this.lists = new CompoundRecord[length];
                for (int i = 0; i < length; i++) {
                    // Sizes are unsigned, 0 to 65535. A 0 marks an entry that writeTo emitted for
                    // a null slot, and that slot stays null.
                    int size = inputStream.readUnsignedShort();
                    if (size > 0) {
                        byte[] buffer = new byte[size];
                        // The whole entry is read before the nested parse starts, so the parse
                        // sees the real data.
                        inputStream.readFully(buffer);
                        // Parsing from a buffer of exactly size bytes confines the nested read. If
                        // CompoundRecord consumes 8 of 12 framed bytes, the other 4 are dropped
                        // and the outer stream still resumes at the next entry.
                        ByteArrayInputStream stream2 = new ByteArrayInputStream(buffer);
                        DataInputStream stream3 = new DataInputStream(stream2);
                        this.lists[i] = null;
                        this.lists[i] = new CompoundRecord();
                        this.lists[i].readFrom(stream3);
                        stream3.close();
                        stream2.close();
                    }
                }
            }
        }
        if ((this.flags & 16) != 0) {
            int size = inputStream.readUnsignedShort();
            // Unlike the list, body is replaced only when size is above zero, and a zero size
            // leaves any earlier body in place; payload and footer below behave the same way.
            if (size > 0) {
                byte[] buffer = new byte[size];
                inputStream.readFully(buffer);
                ByteArrayInputStream stream2 = new ByteArrayInputStream(buffer);
                DataInputStream stream3 = new DataInputStream(stream2);
                this.body = null;
                this.body = new PacketBody();
                this.body.readFrom(stream3);
                stream3.close();
                stream2.close();
            }
        }
        if ((this.flags & 32) != 0) {
            int size = inputStream.readUnsignedShort();
            // payload and footer are both CharacterStats and differ only by their bit, 32 versus
            // 64, so swapping these two branches would swap the fields on the wire.
            if (size > 0) {
                byte[] buffer = new byte[size];
                inputStream.readFully(buffer);
                ByteArrayInputStream stream2 = new ByteArrayInputStream(buffer);
                DataInputStream stream3 = new DataInputStream(stream2);
                this.payload = null;
                this.payload = new CharacterStats();
                this.payload.readFrom(stream3);
                stream3.close();
                stream2.close();
            }
        }
        if ((this.flags & 64) != 0) {
            int size = inputStream.readUnsignedShort();
            if (size > 0) {
                byte[] buffer = new byte[size];
                inputStream.readFully(buffer);
                ByteArrayInputStream stream2 = new ByteArrayInputStream(buffer);
                DataInputStream stream3 = new DataInputStream(stream2);
                this.footer = null;
                this.footer = new CharacterStats();
                this.footer.readFrom(stream3);
                stream3.close();
                stream2.close();
            }
        }
    }

    @Override
    public final void writeTo(DataOutputStream outputStream) throws IOException {
        outputStream.writeInt(this.flags);
        if ((this.flags & 1) != 0) {
            outputStream.writeInt(this.sequence);
        }
        if ((this.flags & 2) != 0) {
            outputStream.writeShort(this.code);
        }
        if ((this.flags & 4) != 0) {
            outputStream.writeByte(this.kind);
        }
        if ((this.flags & 8) != 0) {
            // A null list goes out as count 0, which readFrom turns back into null.
            int length = this.lists == null ? 0 : this.lists.length;
            outputStream.writeShort(length);
            for (int i = 0; i < length; i++) {
                if (this.lists[i] == null) {
                    outputStream.writeShort(0);
                } else {
                    // Each entry is serialized into memory first because its size prefix must be
                    // written before its bytes.
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    DataOutputStream stream2 = new DataOutputStream(stream);
                    this.lists[i].writeTo(stream2);
                    byte[] buffer = stream.toByteArray();
                    stream2.close();
                    stream.close();
                    outputStream.writeShort(buffer.length);
                    outputStream.write(buffer);
                }
            }
        }
        if ((this.flags & 16) != 0) {
            // A null body is still framed, as size 0, because bit 16 tells the reader a size field
            // follows.
            if (this.body == null) {
                outputStream.writeShort(0);
            } else {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                DataOutputStream stream2 = new DataOutputStream(stream);
                this.body.writeTo(stream2);
                byte[] buffer = stream.toByteArray();
                stream2.close();
                stream.close();
                // Example: a body serializing to 5 bytes is written as 00 05 followed by the 5
                // bytes, 7 bytes in all.
                outputStream.writeShort(buffer.length);
                outputStream.write(buffer);
            }
        }
        if ((this.flags & 32) != 0) {
            if (this.payload == null) {
                outputStream.writeShort(0);
            } else {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                DataOutputStream stream2 = new DataOutputStream(stream);
                this.payload.writeTo(stream2);
                byte[] buffer = stream.toByteArray();
                stream2.close();
                stream.close();
                outputStream.writeShort(buffer.length);
                outputStream.write(buffer);
            }
        }
        if ((this.flags & 64) != 0) {
            if (this.footer == null) {
                outputStream.writeShort(0);
            } else {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                DataOutputStream stream2 = new DataOutputStream(stream);
                this.footer.writeTo(stream2);
                byte[] buffer = stream.toByteArray();
                stream2.close();
                stream.close();
                outputStream.writeShort(buffer.length);
                outputStream.write(buffer);
            }
        }
    }

    public final short getCode() {
        return this.code;
    }

    /**
     * Returns the internal array itself, so a caller that changes its elements changes what
     * writeTo sends.
     */
    public final CompoundRecord[] getLists() {
        return this.lists;
    }

    public final byte getKind() {
        return this.kind;
    }

    public final PacketBody getBody() {
        return this.body;
    }

    public final CharacterStats getPayload() {
        return this.payload;
    }

    public final CharacterStats getFooter() {
        return this.footer;
    }

}
