/*
 * Optional text and byte value, each present only when its flag bit is set; the flags int is
 * written first and read first. A caller can set the text and call markTextPresent to include it,
 * while the value is filled only by readFrom.
 */
package app.save;

import app.net.transport.Payload;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class NamedByteRecord implements Payload {
    // Bit 1: text is present, bit 2: value is present.
    private int flags;
    private String text = null;
    private byte value = 0;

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
            this.value = dataInputStream.readByte();
        }
    }

    @Override
    public final void writeTo(DataOutputStream dataOutputStream) throws IOException {
        dataOutputStream.writeInt(this.flags);
        if ((this.flags & 1) != 0) {
            // A null text is written as an empty string.
            dataOutputStream.writeUTF(this.text == null ? "" : this.text);
        }
        if ((this.flags & 2) != 0) {
            dataOutputStream.writeByte(this.value);
        }
    }

    /**
     * Does not set bit 1; markTextPresent must also be called for writeTo to include the text.
     */
    public final void setText(String str) {
        this.text = str;
    }

    public final byte getValue() {
        return this.value;
    }

    public final void markTextPresent() {
        this.flags |= 1;
    }
}
