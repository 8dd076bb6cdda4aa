/*
 * Holds two arrays of NestedRecord and a mode byte, each present only when its bit in the leading
 * int mask is set, and moves them across a data stream. Every nested record travels as its own
 * frame: an unsigned short byte length followed by the bytes NestedRecord.writeTo produced, which
 * readFrom hands to a fresh NestedRecord through a separate in-memory stream. The mask bits are
 * handled in the order 1, 2, 4 on both sides, and that order is the wire layout.
 */
package app.model;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import app.net.transport.Payload;

public final class EntryRecord
    implements Payload {

    private NestedRecord[] entries;
    private NestedRecord[] altEntries;
    private byte mode;
    /**
     * Set only by readFrom here, so writeTo repeats the fields that were last read, and a record
     * never read writes only a zero mask.
     */
    private int mask;

    public EntryRecord() {
      this.mode = 0;
    }

    @Override
    public void readFrom(DataInputStream input)
        throws IOException {
      mask = input.readInt();
      if ((mask & 1) != 0) {
        this.entries = null;
        // The element count is a signed short; a count of zero or less leaves entries null.
        short entrieslength = input.readShort();
        if (entrieslength > 0) {
          this.entries = new NestedRecord[entrieslength];
          for (int indexentries = 0; indexentries < entrieslength;
              indexentries++) {
            int entriesbuflength = input.readUnsignedShort();
            // A zero frame length marks a null element, which stays null in the new array.
            if (entriesbuflength > 0) {
              byte[] entriesbuf = new byte[entriesbuflength];
              // The whole frame is read before parsing, so the main stream stays in step even when
              // the bytes arrive in several parts.
              input.readFully(entriesbuf);
              ByteArrayInputStream entriesbis =
                  new ByteArrayInputStream(entriesbuf);
              DataInputStream entriesdis =
                  new DataInputStream(entriesbis);
              this.entries[indexentries] = null;
              this.entries[indexentries] = new NestedRecord();
              this.entries[indexentries].readFrom(entriesdis);
              entriesdis.close();
              entriesbis.close();
            }
          }
        }
      }
      // Same framing as entries above, read from the stream only after all entry frames.
      if ((mask & 2) != 0) {
        this.altEntries = null;
        short altentrieslength = input.readShort();
        if (altentrieslength > 0) {
          this.altEntries = new NestedRecord[altentrieslength];
          for (int indexaltEntries = 0;
              indexaltEntries < altentrieslength;
              indexaltEntries++) {
            int altentriesbuflength = input.readUnsignedShort();
            if (altentriesbuflength > 0) {
              byte[] altentriesbuf = new byte[altentriesbuflength];
              input.readFully(altentriesbuf);
              ByteArrayInputStream altentriesbis =
                  new ByteArrayInputStream(altentriesbuf);
              DataInputStream altentriesdis =
                  new DataInputStream(altentriesbis);
              this.altEntries[indexaltEntries] = null;
              this.altEntries[indexaltEntries] = new
                  NestedRecord();
              this.altEntries[indexaltEntries].readFrom(altentriesdis);
              altentriesdis.close();
              altentriesbis.close();
            }
          }
        }
      }
      // When bit 4 is clear, mode keeps its earlier value, zero for a new record.
      if ((mask & 4) != 0) {
        this.mode = input.readByte();
      }
    }

    @Override
    public void writeTo(DataOutputStream output)
        throws IOException {
      output.writeInt(mask);
      if ((mask & 1) != 0) {
        int entrieslength = this.entries == null ? 0
            : this.entries.length;
        output.writeShort(entrieslength);
        for (int indexentries = 0; indexentries < entrieslength;
            indexentries++) {
          // A null slot is sent as a zero length with no bytes, which readFrom turns back into
          // null.
          if (this.entries[indexentries] == null) {
            output.writeShort(0);
          } else {
            // The nested record is written to a buffer first because its length must precede its
            // bytes; for a record that writes 6 bytes the stream gets 00 06 and then those 6
            // bytes.
            ByteArrayOutputStream entriesbos =
                new ByteArrayOutputStream();
            DataOutputStream entriesdos =
                new DataOutputStream(entriesbos);
            this.entries[indexentries].writeTo(entriesdos);
            byte[] entriesbuf = entriesbos.toByteArray();
            entriesdos.close();
            entriesbos.close();
            // The length goes out as a short and is read back with readUnsignedShort, giving a
            // frame size from 0 to 65535.
            output.writeShort(entriesbuf.length);
            output.write(entriesbuf);
          }
        }
      }
      if ((mask & 2) != 0) {
        int altentrieslength = this.altEntries == null ? 0
            : this.altEntries.length;
        output.writeShort(altentrieslength);
        for (int indexaltEntries = 0;
            indexaltEntries < altentrieslength;
            indexaltEntries++) {
          if (this.altEntries[indexaltEntries] == null) {
            output.writeShort(0);
          } else {
            ByteArrayOutputStream altentriesbos =
                new ByteArrayOutputStream();
            DataOutputStream altentriesdos =
                new DataOutputStream(altentriesbos);
            this.altEntries[indexaltEntries].writeTo(altentriesdos);
            byte[] altentriesbuf = altentriesbos.toByteArray();
            altentriesdos.close();
            altentriesbos.close();
            output.writeShort(altentriesbuf.length);
            output.write(altentriesbuf);
          }
        }
      }
      if ((mask & 4) != 0) {
        output.writeByte(mode);
      }
    }

    public NestedRecord[] getEntries() {
      return this.entries;
    }

    public byte getMode() {
      return this.mode;
    }

    public NestedRecord[] getAltEntries() {
      return this.altEntries;
    }

}
