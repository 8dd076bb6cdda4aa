/*
 * Moves up to four optional fields, an Item array, a mode byte, a string label array and an int
 * count, across a data stream, under a leading int mask with bits 1, 2, 4 and 8 in that order.
 * Items travel as length-prefixed frames parsed from their own buffers, while labels are written
 * one after another in modified UTF-8 with a two-byte length each. readFrom and writeTo share this
 * layout and must change together.
 */
package app.model;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import app.net.transport.Payload;

public final class LabelRecord
    implements Payload {

    private Item[] items;
    private byte mode;
    private String[] labels;
    private int count;
    /**
     * Only readFrom sets this here, so writeTo re-sends the fields last read; a new record writes
     * just a zero mask.
     */
    private int mask;

    public LabelRecord() {
      this.items = null;
      this.mode = 0;
      this.labels = null;
      this.count = 0;
    }

    public byte getMode() {
      return this.mode;
    }

    @Override
    public void readFrom(DataInputStream input)
        throws IOException {
      mask = input.readInt();
      if ((mask & 1) != 0) {
        this.items = null;
        short itemslength = input.readShort();
        if (itemslength > 0) {
          this.items = new Item[itemslength];
          for (int indexitems = 0; indexitems < itemslength;
              indexitems++) {
            int itemsbuflength = input.readUnsignedShort();
            // A zero frame length marks a null Item, which stays null.
            if (itemsbuflength > 0) {
              byte[] itemsbuf = new byte[itemsbuflength];
              input.readFully(itemsbuf);
              ByteArrayInputStream itemsbis =
                  new ByteArrayInputStream(itemsbuf);
              DataInputStream itemsdis =
                  new DataInputStream(itemsbis);
              this.items[indexitems] = null;
              this.items[indexitems] = new Item();
              this.items[indexitems].readFrom(itemsdis);
              itemsdis.close();
              itemsbis.close();
            }
          }
        }
      }
      if ((mask & 2) != 0) {
        this.mode = input.readByte();
      }
      if ((mask & 4) != 0) {
        this.labels = null;
        short labelslength = input.readShort();
        // Zero or fewer labels leave the field null rather than an empty array.
        if (labelslength > 0) {
          this.labels = new String[labelslength];
          for (int indexlabels = 0; indexlabels < labelslength;
              indexlabels++) {
            this.labels[indexlabels] = input.readUTF();
          }
        }
      }
      if ((mask & 8) != 0) {
        // With bit 8 clear, count keeps its prior value, zero for a new record.
        this.count = input.readInt();
      }
    }

    @Override
    public void writeTo(DataOutputStream output)
        throws IOException {
      output.writeInt(mask);
      if ((mask & 1) != 0) {
        int itemslength = this.items == null ? 0
            : this.items.length;
        output.writeShort(itemslength);
        for (int indexitems = 0; indexitems < itemslength;
            indexitems++) {
          // A null Item is sent as a zero length with no body.
          if (this.items[indexitems] == null) {
            output.writeShort(0);
          } else {
            ByteArrayOutputStream itemsbos =
                new ByteArrayOutputStream();
            DataOutputStream itemsdos =
                new DataOutputStream(itemsbos);
            this.items[indexitems].writeTo(itemsdos);
            byte[] itemsbuf = itemsbos.toByteArray();
            itemsdos.close();
            itemsbos.close();
            output.writeShort(itemsbuf.length);
            output.write(itemsbuf);
          }
        }
      }
      if ((mask & 2) != 0) {
        output.writeByte(mode);
      }
      if ((mask & 4) != 0) {
        int labelslength = this.labels == null ? 0
            : this.labels.length;
        output.writeShort(labelslength);
        for (int indexlabels = 0; indexlabels < labelslength;
            indexlabels++) {
          // A null label goes out as an empty string, so it reads back as "" and not null;
          // writeUTF throws UTFDataFormatException if a label encodes to more than 65535 bytes.
          output.writeUTF(this.labels[indexlabels] == null ? ""
              : this.labels[indexlabels]);
        }
      }
      if ((mask & 8) != 0) {
        output.writeInt(count);
      }
    }

    public String[] getLabels() {
      return this.labels;
    }

    public Item[] getItems() {
      return this.items;
    }

    public int getCount() {
      return this.count;
    }

}
