/*
 * Carries an optional text string behind an int flags word; the text is written only when bit 1 is
 * set, and a null text goes out as an empty string.
 */
package app.model;

import app.net.transport.Payload;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Label implements Payload {
    private String text = null;
    private int flags;

    public final String getText() {
        return text;
    }

    @Override
    public final void readFrom(DataInputStream in) throws IOException {
        flags = in.readInt();
        if ((flags & 1) != 0) {
            text = in.readUTF();
        }
    }

    @Override
    public final void writeTo(DataOutputStream out) throws IOException {
        out.writeInt(flags);
        if ((flags & 1) != 0) {
            out.writeUTF(text == null ? "" : text);
        }
    }
}
