/*
 * Reads and writes a type byte and one optional EntryDetails as a Payload. Bit 0x1 of a leading
 * int marks that the byte follows, and bit 0x2 marks that a length-prefixed EntryDetails block
 * follows. The nested block is parsed from its own in-memory stream, so its length decides where
 * this record ends.
 */
package app.profile;

import app.net.transport.Payload;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class EntryWrapper implements Payload {
    private byte type;
    private EntryDetails detail;
    private int flags;

    public final byte getType() { return type; }

    @Override
    public final void readFrom(DataInputStream stream) throws IOException {
        flags = stream.readInt();

        /* read type */
        if ((flags & 0x1) != 0) {
            type = stream.readByte();
        }

        /* read detail */
        if ((flags & 0x2) != 0) {
            // A zero length means the writer had no detail, and detail keeps whatever it held
            // before.
            final int len = stream.readUnsignedShort();
            if (len > 0) {
                final byte[] data = new byte[len];
                // This blocks until the whole buffer is filled.
                stream.readFully(data);
                final ByteArrayInputStream bais = new ByteArrayInputStream(data);
                final DataInputStream dis = new DataInputStream(bais);
                detail = null;
                detail = new EntryDetails();
                detail.readFrom(dis);
                dis.close();
                bais.close();
            }
        }

    }

    @Override
    public final void writeTo(DataOutputStream stream) throws IOException {
        stream.writeInt(flags);

        /* write type */
        if ((flags & 0x1) != 0) {
            stream.writeByte(type);
        }

        /* write detail */
        if ((flags & 0x2) != 0) {
            // A null detail still fills its slot with a zero length, because the set bit tells the
            // reader that a length follows.
            if (detail == null) {
                stream.writeShort(0);
            } else {
                final ByteArrayOutputStream baos = new ByteArrayOutputStream();
                final DataOutputStream dos = new DataOutputStream(baos);
                detail.writeTo(dos);
                final byte[] data = baos.toByteArray();
                dos.close();
                baos.close();
                stream.writeShort(data.length);
                stream.write(data);
            }
        }

    }

    public final EntryDetails getDetail() { return detail; }
}
