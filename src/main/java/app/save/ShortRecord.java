/*
 * Holds one optional short behind a flags int. readFrom sets both, and writeTo writes back the
 * flags and, when bit 1 is set, the value; a new instance writes only a zero flags int.
 */
package app.save;

import app.net.transport.Payload;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class ShortRecord implements Payload {
    // Bit 1: value is present.
    private int flags;
    private short value = 0;

    public final short getValue() {
        return this.value;
    }

    @Override
    public final void readFrom(DataInputStream dataInputStream) throws IOException {
        this.flags = dataInputStream.readInt();
        // When bit 1 is clear, the value keeps whatever it held before, which is 0 on a new
        // instance.
        if ((this.flags & 1) != 0) {
            this.value = dataInputStream.readShort();
        }
    }

    @Override
    public final void writeTo(DataOutputStream dataOutputStream) throws IOException {
        dataOutputStream.writeInt(this.flags);
        if ((this.flags & 1) != 0) {
            dataOutputStream.writeShort(this.value);
        }
    }
}
