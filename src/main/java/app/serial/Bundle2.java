/*
 * Decodes and encodes a container of up to three nested parts, a left and a right Record and an
 * extra Collection, over Data streams. A leading flags int marks which parts follow, bit 0x1 left,
 * 0x2 right, 0x4 extra, in a fixed order that readFrom and writeTo share. Each part travels as an
 * unsigned 16-bit length followed by that many bytes of its own encoding, and a length of 0 stands
 * for null. With no setters, the fields and flags change only through readFrom.
 */
package app.serial;

import app.net.transport.Payload;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Bundle2 implements Payload {

    /**
     * readFrom leaves this untouched when bit 0x4 is clear or when its frame length is 0.
     */
    private Collection extra;
    private Record right;
    private Record left;
    /**
     * This mask alone decides which parts are read or written; writeTo resends the mask last read,
     * or 0 on a new instance.
     */
    private int flags;


    public final Record getLeft() {
        return left;
    }

    @Override
    public final void readFrom(DataInputStream stream) throws IOException {
        flags = stream.readInt();

        if ((flags & 0x1) != 0) {
            int length;
            // The part is decoded from a private copy of exactly length bytes, so left.readFrom
            // cannot consume bytes belonging to right or extra, and any bytes it leaves unread are
            // dropped. Example: flags 0x3 with frames of 10 and 0 bytes fills left from 10 bytes
            // and skips right.
            if ((length = stream.readUnsignedShort()) > 0) {
                byte[] bytes = new byte[length];
                stream.readFully(bytes);

                ByteArrayInputStream buffer = new ByteArrayInputStream(bytes);
                DataInputStream dio = new DataInputStream(buffer);

                left = null;
                left = new Record();
                left.readFrom(dio);

                dio.close();
                buffer.close();
            }
        }

        if ((flags & 0x2) != 0) {
            int length;
            if ((length = stream.readUnsignedShort()) > 0) {
                byte[] bytes = new byte[length];
                stream.readFully(bytes);

                ByteArrayInputStream buffer = new ByteArrayInputStream(bytes);
                DataInputStream dio = new DataInputStream(buffer);

                right = null;
                right = new Record();
                right.readFrom(dio);

                dio.close();
                buffer.close();
            }
        }

        if ((flags & 0x4) != 0) {
            int length;
            if ((length = stream.readUnsignedShort()) > 0) {
                byte[] bytes = new byte[length];
                stream.readFully(bytes);

                ByteArrayInputStream buffer = new ByteArrayInputStream(bytes);
                DataInputStream dio = new DataInputStream(buffer);

                extra = null;
                extra = new Collection();
                extra.readFrom(dio);

                dio.close();
                buffer.close();
            }
        }
    }

    @Override
    public final void writeTo(DataOutputStream stream) throws IOException {
        stream.writeInt(flags);

        // A set bit always yields a length prefix, even for null, so the reader stays aligned.
        if ((flags & 0x1) != 0) {
            if (left == null) {
                stream.writeShort(0);
            } else {
                // The part is encoded into memory first because its byte count must be written
                // before its bytes.
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                DataOutputStream dio = new DataOutputStream(buffer);
                left.writeTo(dio);
                byte[] bytes = buffer.toByteArray();

                dio.close();
                buffer.close();
                stream.writeShort(bytes.length);
                stream.write(bytes);
            }
        }

        if ((flags & 0x2) != 0) {
            if (right == null) {
                stream.writeShort(0);
            } else {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                DataOutputStream dio = new DataOutputStream(buffer);
                right.writeTo(dio);
                byte[] bytes = buffer.toByteArray();

                dio.close();
                buffer.close();
                stream.writeShort(bytes.length);
                stream.write(bytes);
            }
        }

        if ((flags & 0x4) != 0) {
            if (extra == null) {
                stream.writeShort(0);
            } else {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                DataOutputStream dio = new DataOutputStream(buffer);
                extra.writeTo(dio);
                byte[] bytes = buffer.toByteArray();

                dio.close();
                buffer.close();
                stream.writeShort(bytes.length);
                stream.write(bytes);
            }
        }
    }

    public final Collection getExtra() {
        return extra;
    }

    public final Record getRight() {
        return right;
    }
}
