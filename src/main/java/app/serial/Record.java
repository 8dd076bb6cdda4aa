/*
 * Holds a record of index, label, CharacterStats entries, title and kind, encoded behind a leading
 * int whose bits 0x1 to 0x10 mark each field in that order. Unlike the other payloads it can be
 * changed in place: reset clears every bit, enableIndex sets 0x1 and setItems replaces the array.
 * Changing a field does not set its bit, so writeTo sends only fields whose bit is already set.
 */
package app.serial;

import app.data.CharacterStats;
import app.net.transport.Payload;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Record implements Payload {

    private String label;
    private CharacterStats[] items;
    private String title;
    private int index;
    private int flags;
    private byte kind;

    /**
     * Does not touch flags, so the new array is written only if bit 0x4 was set by an earlier
     * readFrom.
     */
    public final void setItems(CharacterStats[] att) {
        items = att;
    }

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
            int length;
            // A non-positive count leaves items null, and a zero-length entry frame leaves that
            // slot null.
            if ((length = stream.readShort()) > 0) {
                items = new CharacterStats[length];

                for (int i = 0; i < length; ++i) {
                    int bufferSize;
                    if ((bufferSize = stream.readUnsignedShort()) > 0) {
                        byte[] bytes = new byte[bufferSize];
                        // readFully blocks until the whole entry has arrived.
                        stream.readFully(bytes);

                        ByteArrayInputStream buffer = new ByteArrayInputStream(bytes);
                        DataInputStream dio = new DataInputStream(buffer);

                        items[i] = null;
                        items[i] = new CharacterStats();
                        items[i].readFrom(dio);

                        dio.close();
                        buffer.close();
                    }
                }
            }
        }

        if ((flags & 0x8) != 0) {
            title = stream.readUTF();
        }

        if ((flags & 0x10) != 0) {
            kind = stream.readByte();
        }
    }

    @Override
    public final void writeTo(DataOutputStream stream) throws IOException {
        stream.writeInt(flags);

        if ((flags & 0x1) != 0) {
            stream.writeInt(index);
        }

        if ((flags & 0x2) != 0) {
            stream.writeUTF((label == null) ? "" : label);
        }

        if ((flags & 0x4) != 0) {
            CharacterStats[] att;
            // A null items array is written as count 0, and null entries become zero-length
            // frames.
            int length = ((att = items) == null) ? 0 : att.length;
            stream.writeShort(length);

            for (int i = 0; i < length; ++i) {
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

        if ((flags & 0x8) != 0) {
            // A null title goes out as an empty string and therefore comes back as empty, not
            // null.
            stream.writeUTF((title == null) ? "" : title);
        }

        if ((flags & 0x10) != 0) {
            stream.writeByte(kind);
        }
    }

    public final CharacterStats[] getItems() {
        return items;
    }

    public final String getLabel() {
        return label;
    }

    public final String getTitle() {
        return title;
    }

    public final byte getKind() {
        return kind;
    }

    public final int getIndex() {
        return index;
    }

    /**
     * After reset, writeTo emits only the 4-byte flags int; the fields keep their values but are
     * no longer sent.
     */
    public final void reset() {
        flags = 0;
    }

    /**
     * Example: reset then enableIndex gives flags 1, so writeTo writes 8 bytes, the flags int
     * followed by the index int.
     */
    public final void enableIndex() {
        flags |= 0x1;
    }
}
