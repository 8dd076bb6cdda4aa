/*
 * Encodes and decodes a record of seven optional fields, each guarded by one bit of a leading int
 * of presence flags, in the fixed order of bits 1, 2, 4, 8, 16, 32 and 64. readFrom and writeTo
 * walk the same bits in the same order, so the two must change together for the layout to stay
 * compatible. Nested records, whether alone or in arrays, travel as an unsigned-short length
 * followed by that many bytes, where length 0 means null, and each is parsed from its own buffer.
 * The has methods test the same bits and tell callers which getters hold decoded data.
 */
package app.layout;

import app.data.CharacterStats;
import app.model.CurrencyRecord;
import app.net.transport.Payload;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class ProfileRecord implements Payload {
    private short revision;
    private CurrencyRecord[] entries;
    private String title;
    private CharacterStats[] items;
    private byte level;
    /**
     * A single nested block carried under bit 32; a null value is sent as length 0.
     */
    private LayoutBlock extra;
    private int timestamp;
    // Bitmask telling which fields are present in the serialized form.
    private int presenceFlags;

    @Override
    public final void readFrom(DataInputStream stream) throws IOException {
        // Fields whose bit is clear are not read and keep the value they had before this call, so
        // a reused instance can mix old and new data; the has methods tell which fields came from
        // this read.
        this.presenceFlags = stream.readInt();

        if ((this.presenceFlags & 1) != 0) {
            this.revision = stream.readShort();
        }

        if ((this.presenceFlags & 2) != 0) {
            this.entries = null;
            short count = stream.readShort();
            // A count of zero or less leaves entries null, so an empty array written by writeTo
            // reads back as null.
            if (count > 0) {
                this.entries = new CurrencyRecord[count];
                for (int index = 0; index < count; index++) {
                    // Each element is a length-prefixed block; length 0 means null.
                    int length = stream.readUnsignedShort();
                    if (length > 0) {
                        byte[] bytes = new byte[length];
                        // The whole element is read before parsing, so the outer stream stays in
                        // step even when the bytes arrive in several chunks.
                        stream.readFully(bytes);
                        ByteArrayInputStream byteIn = new ByteArrayInputStream(bytes);
                        DataInputStream dataIn = new DataInputStream(byteIn);
                        this.entries[index] = null;
                        this.entries[index] = new CurrencyRecord();
                        this.entries[index].readFrom(dataIn);
                        dataIn.close();
                        byteIn.close();
                    }
                }
            }
        }

        if ((this.presenceFlags & 4) != 0) {
            // readUTF expects the two-byte length prefix that writeUTF emits in writeTo.
            this.title = stream.readUTF();
        }

        if ((this.presenceFlags & 8) != 0) {
            this.items = null;
            // Same layout as the entries section: a short count, then one length-prefixed block
            // per element, with length 0 leaving the slot null.
            short count = stream.readShort();
            if (count > 0) {
                this.items = new CharacterStats[count];
                for (int index = 0; index < count; index++) {
                    int length = stream.readUnsignedShort();
                    if (length > 0) {
                        byte[] bytes = new byte[length];
                        stream.readFully(bytes);
                        ByteArrayInputStream byteIn = new ByteArrayInputStream(bytes);
                        DataInputStream dataIn = new DataInputStream(byteIn);
                        this.items[index] = null;
                        this.items[index] = new CharacterStats();
                        this.items[index].readFrom(dataIn);
                        dataIn.close();
                        byteIn.close();
                    }
                }
            }
        }

        if ((this.presenceFlags & 16) != 0) {
            this.level = stream.readByte();
        }

        if ((this.presenceFlags & 32) != 0) {
            int length = stream.readUnsignedShort();
            // Length 0 leaves extra untouched rather than setting it to null, so a block decoded
            // earlier survives a read that sends none.
            if (length > 0) {
                byte[] bytes = new byte[length];
                stream.readFully(bytes);
                ByteArrayInputStream byteIn = new ByteArrayInputStream(bytes);
                DataInputStream dataIn = new DataInputStream(byteIn);
                this.extra = null;
                this.extra = new LayoutBlock();
                this.extra.readFrom(dataIn);
                dataIn.close();
                byteIn.close();
            }
        }

        if ((this.presenceFlags & 64) != 0) {
            this.timestamp = stream.readInt();
        }
    }

    @Override
    public final void writeTo(DataOutputStream stream) throws IOException {
        // The flags are written as stored, so every set bit must match a field meant to appear; a
        // set bit over a null field still emits a placeholder, namely count 0, an empty string or
        // length 0.
        stream.writeInt(this.presenceFlags);

        if ((this.presenceFlags & 1) != 0) {
            stream.writeShort(this.revision);
        }

        if ((this.presenceFlags & 2) != 0) {
            // A null array is written as count 0, which readFrom turns back into null.
            int count = this.entries == null ? 0 : this.entries.length;
            stream.writeShort(count);
            for (int index = 0; index < count; index++) {
                if (this.entries[index] == null) {
                    stream.writeShort(0);
                } else {
                    // Each element is buffered first because its length must precede its bytes; a
                    // CurrencyRecord that writes 9 bytes appears as the short 9 followed by those
                    // 9 bytes.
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

        if ((this.presenceFlags & 4) != 0) {
            // A null title is sent as the empty string, so it reads back as an empty string rather
            // than null.
            stream.writeUTF(this.title == null ? "" : this.title);
        }

        if ((this.presenceFlags & 8) != 0) {
            int count = this.items == null ? 0 : this.items.length;
            stream.writeShort(count);
            for (int index = 0; index < count; index++) {
                if (this.items[index] == null) {
                    stream.writeShort(0);
                } else {
                    ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
                    DataOutputStream dataOut = new DataOutputStream(byteOut);
                    this.items[index].writeTo(dataOut);
                    byte[] bytes = byteOut.toByteArray();
                    dataOut.close();
                    byteOut.close();
                    stream.writeShort(bytes.length);
                    stream.write(bytes);
                }
            }
        }

        if ((this.presenceFlags & 16) != 0) {
            stream.writeByte(this.level);
        }

        if ((this.presenceFlags & 32) != 0) {
            // A null extra is sent as length 0, which readFrom skips without creating a
            // LayoutBlock.
            if (this.extra == null) {
                stream.writeShort(0);
            } else {
                ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
                DataOutputStream dataOut = new DataOutputStream(byteOut);
                this.extra.writeTo(dataOut);
                byte[] bytes = byteOut.toByteArray();
                dataOut.close();
                byteOut.close();
                stream.writeShort(bytes.length);
                stream.write(bytes);
            }
        }

        // The timestamp is the last section, so it is written only after every lower bit has been
        // handled, matching the read order.
        if ((this.presenceFlags & 64) != 0) {
            stream.writeInt(this.timestamp);
        }
    }

    public final CurrencyRecord[] getEntries() {
        return this.entries;
    }

    public final LayoutBlock getExtra() {
        return this.extra;
    }

    public final String getTitle() {
        return this.title;
    }

    public final byte getLevel() {
        return this.level;
    }

    public final short getRevision() {
        return this.revision;
    }

    public final CharacterStats[] getItems() {
        return this.items;
    }

    public final int getTimestamp() {
        return this.timestamp;
    }

    /**
     * The has methods look only at the flag bits. A set bit does not promise a non-null value,
     * since an array sent with count 0 reads back as null.
     */
    public final boolean hasEntries() {
        return (this.presenceFlags & 2) != 0;
    }

    public final boolean hasRevision() {
        return (this.presenceFlags & 1) != 0;
    }

    public final boolean hasItems() {
        return (this.presenceFlags & 8) != 0;
    }

    public final boolean hasTitle() {
        return (this.presenceFlags & 4) != 0;
    }

    public final boolean hasExtra() {
        return (this.presenceFlags & 32) != 0;
    }

    public final boolean hasLevel() {
        return (this.presenceFlags & 16) != 0;
    }

    public final boolean hasTimestamp() {
        return (this.presenceFlags & 64) != 0;
    }
}
