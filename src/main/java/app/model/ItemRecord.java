/*
 * Moves an optional array of Item and an optional array of short indices across a data stream,
 * under a leading int mask whose bit 1 marks the items and bit 2 the indices. Each Item is framed
 * by its byte length so it parses from its own buffer, and a null Item is sent as length zero. The
 * write order, mask, items, then indices, matches the read order exactly.
 */
package app.model;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import app.net.transport.Payload;

public final class ItemRecord
    implements Payload {

    private Item[] items;
    private short[] indices;
    /**
     * Filled only by readFrom here; writeTo emits whatever mask was last read, or just a zero int
     * on a new record.
     */
    private int mask;

    public ItemRecord() {
      this.items = null;
      this.indices = null;
    }

    @Override
    public void readFrom(DataInputStream input)
        throws IOException {
      mask = input.readInt();
      if ((mask & 1) != 0) {
        this.items = null;
        // A zero or negative count leaves items null, so an empty array does not survive a round
        // trip.
        short itemslength = input.readShort();
        if (itemslength > 0) {
          this.items = new Item[itemslength];
          for (int indexitems = 0; indexitems < itemslength;
              indexitems++) {
            int itemsbuflength = input.readUnsignedShort();
            // Zero length stands for a null Item, and that slot stays null.
            if (itemsbuflength > 0) {
              byte[] itemsbuf = new byte[itemsbuflength];
              // The whole frame is read before parsing, so the main stream stays in step for every
              // later item.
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
        this.indices = null;
        short indiceslength = input.readShort();
        // Each index takes two bytes, so a count of 3 reads 6 bytes after the count.
        if (indiceslength > 0) {
          this.indices = new short[indiceslength];
          for (int indexindices = 0; indexindices < indiceslength;
              indexindices++) {
            this.indices[indexindices] = input.readShort();
          }
        }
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
          if (this.items[indexitems] == null) {
            output.writeShort(0);
          } else {
            // Buffering the Item first gives its byte length, which must be written before its
            // bytes.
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
      // Bit 2 with a null indices array still writes a zero count, which reads back as null.
      if ((mask & 2) != 0) {
        int indiceslength = this.indices == null ? 0
            : this.indices.length;
        output.writeShort(indiceslength);
        for (int indexindices = 0; indexindices < indiceslength;
            indexindices++) {
          output.writeShort(this.indices[indexindices]);
        }
      }
    }

    public Item[] getItems() {
      return this.items;
    }

    public short[] getIndices() {
      return this.indices;
    }

}
