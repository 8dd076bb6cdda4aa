/*
 * Carries one optional short behind an int flag mask, where bit 1 decides whether the value's two
 * bytes follow the mask.
 */
package app.data;

import app.net.transport.Payload;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class ShortValue implements Payload {

    private short value;
    private int flags;

    public final void enableValue() {
        this.flags |= 1;
    }

    @Override
    public final void readFrom(DataInputStream input) throws IOException {
        this.flags = input.readInt();

        if ((this.flags & 1) != 0) {
            this.value = input.readShort();
        }
    }

    @Override
    public final void writeTo(DataOutputStream output) throws IOException {
        output.writeInt(this.flags);

        if ((this.flags & 1) != 0) {
            output.writeShort(this.value);
        }
    }

    /**
     * Does not set bit 1; without enableValue, writeTo sends only the mask.
     */
    public final void setValue(short val) {
        this.value = val;
    }
}
