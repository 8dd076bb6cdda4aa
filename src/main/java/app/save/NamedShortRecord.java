/*
 * Flags int first, then the text if bit 1 is set, then a short if bit 2 is set. Only readFrom sets
 * the flags, so writeTo emits the bits last read. A new instance has flags 0 and writes only the
 * flags int.
 */
package app.save;

import app.net.transport.Payload;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class NamedShortRecord implements Payload {
    // Bit 1: text is present, bit 2: value is present.
    private int flags;
    private String text = null;
    private short value = 0;

    public final String getText() {
        return this.text;
    }

    @Override
    public final void readFrom(DataInputStream dataInputStream) throws IOException {
        this.flags = dataInputStream.readInt();
        if ((this.flags & 1) != 0) {
            this.text = dataInputStream.readUTF();
        }
        if ((this.flags & 2) != 0) {
            this.value = dataInputStream.readShort();
        }
    }

    @Override
    public final void writeTo(DataOutputStream dataOutputStream) throws IOException {
        dataOutputStream.writeInt(this.flags);
        if ((this.flags & 1) != 0) {
            dataOutputStream.writeUTF(this.text == null ? "" : this.text);
        }
        if ((this.flags & 2) != 0) {
            dataOutputStream.writeShort(this.value);
        }
    }

    /**
     * Changing the text affects writeTo only if bit 1 is already set by an earlier readFrom.
     */
    public final void setText(String str) {
        this.text = str;
    }

    public final short getValue() {
        return this.value;
    }
}
