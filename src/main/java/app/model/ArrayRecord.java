/*
 * Carries up to four optional fields, a byte array, an int array, a single tag byte and a boolean
 * array, and copies them to and from a data stream. A leading int mask says which fields follow,
 * and readFrom and writeTo walk its bits in the same fixed order, 1, 2, 4 then 8, so the two
 * methods must change together.
 */
package app.model;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import app.net.transport.Payload;

public final class ArrayRecord
    extends NullRecord implements Payload {

    private byte[] bytes;
    private int[] ints;
    private byte tag;
    private boolean[] bools;
    /**
     * Bit set of present fields, filled only by readFrom here, so writeTo sends back exactly the
     * fields last read; a new record writes just a zero mask.
     */
    private int mask;

    public ArrayRecord() {
      this.bools = null;
    }

    @Override
    public void readFrom(DataInputStream input)
        throws IOException {
      // With mask 5, only the byte array and the tag are read, and ints and bools keep their
      // earlier values.
      mask = input.readInt();
      if ((mask & 1) != 0) {
        this.bytes = null;
        short byteslength = input.readShort();
        // A count of zero or below leaves the field null, so an empty array written by writeTo
        // comes back as null.
        if (byteslength > 0) {
          this.bytes = new byte[byteslength];
          for (int indexbytes = 0; indexbytes < byteslength; indexbytes++) {
            this.bytes[indexbytes] = input.readByte();
          }
        }
      }
      if ((mask & 2) != 0) {
        this.ints = null;
        short intslength = input.readShort();
        if (intslength > 0) {
          this.ints = new int[intslength];
          for (int indexints = 0; indexints < intslength; indexints++) {
            this.ints[indexints] = input.readInt();
          }
        }
      }
      if ((mask & 4) != 0) {
        this.tag = input.readByte();
      }
      if ((mask & 8) != 0) {
        this.bools = null;
        short boolslength = input.readShort();
        if (boolslength > 0) {
          this.bools = new boolean[boolslength];
          for (int indexbools = 0; indexbools < boolslength; indexbools++) {
            this.bools[indexbools] = input.readBoolean();
          }
        }
      }
    }

    @Override
    public void writeTo(DataOutputStream output)
        throws IOException {
      output.writeInt(mask);
      if ((mask & 1) != 0) {
        int byteslength = this.bytes == null ? 0 : this.bytes.length;
        output.writeShort(byteslength);
        for (int indexbytes = 0; indexbytes < byteslength; indexbytes++) {
          output.writeByte(this.bytes[indexbytes]);
        }
      }
      if ((mask & 2) != 0) {
        int intslength = this.ints == null ? 0 : this.ints.length;
        output.writeShort(intslength);
        for (int indexints = 0; indexints < intslength; indexints++) {
          output.writeInt(this.ints[indexints]);
        }
      }
      if ((mask & 4) != 0) {
        output.writeByte(tag);
      }
      if ((mask & 8) != 0) {
        int boolslength = this.bools == null ? 0
            : this.bools.length;
        output.writeShort(boolslength);
        for (int indexbools = 0; indexbools < boolslength; indexbools++) {
          output.writeBoolean(this.bools[indexbools]);
        }
      }
    }

}
