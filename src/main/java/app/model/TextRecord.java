/*
 * Moves one optional string across a data stream: a leading int mask, then, when bit 1 is set, the
 * text in modified UTF-8.
 */
package app.model;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import app.net.transport.Payload;

public final class TextRecord
    implements Payload {

    private String text;
    private int mask;

    @Override
    public void readFrom(DataInputStream input)
        throws IOException {
      mask = input.readInt();
      if ((mask & 1) != 0) {
        this.text = input.readUTF();
      }
    }

    @Override
    public void writeTo(DataOutputStream output)
        throws IOException {
      output.writeInt(mask);
      if ((mask & 1) != 0) {
        // A null text is written as an empty string and reads back as "" rather than null.
        output.writeUTF(this.text == null ? "" : this.text);
      }
    }

    public String getText() {
      return this.text;
    }

}
