/*
 * Writes two arrays of Item records to a binary stream and reads them back. They sit behind an int
 * mask, with bit 0x1 for the primary array and 0x2 for the secondary, always in that order. Each
 * array is a signed short count, then for each element an unsigned short byte length and that many
 * bytes of the element's own writeTo output. Only the primary array has a getter.
 */
package app.item;

import app.net.transport.Payload;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class ItemGroup implements Payload {
  private int flags;
  private Item[] primaryItems;
  private Item[] secondaryItems;

  @Override
  public final void readFrom(DataInputStream in) throws IOException {
    // Each bit of flags marks a field that is present in the stream.
    flags = in.readInt();
    if ((flags & 0x1) != 0) {
      primaryItems = null;
      // A count read as zero or negative leaves primaryItems null. A null or empty array written
      // with its bit set goes out as count 0, so both come back as null.
      int count = in.readShort();
      if (count > 0) {
        primaryItems = new Item[count];
        // Slots written with length 0 stay null, since a new array starts filled with nulls.
        for (int i = 0; i < count; i++) {
          // Each element is prefixed by its byte length; zero means a null element.
          int length = in.readUnsignedShort();
          if (length > 0) {
            byte[] bytes = new byte[length];
            in.readFully(bytes);
            ByteArrayInputStream byteIn = new ByteArrayInputStream(bytes);
            DataInputStream dataIn = new DataInputStream(byteIn);
            primaryItems[i] = null;
            primaryItems[i] = new Item();
            primaryItems[i].readFrom(dataIn);
            dataIn.close();
            byteIn.close();
          }
        }
      }
    }
    if ((flags & 0x2) != 0) {
      secondaryItems = null;
      // This uses the same framing as the primary array and is read only after it, so swapping the
      // two blocks would misparse the stream.
      int count = in.readShort();
      if (count > 0) {
        secondaryItems = new Item[count];
        for (int i = 0; i < count; i++) {
          int length = in.readUnsignedShort();
          if (length > 0) {
            byte[] bytes = new byte[length];
            in.readFully(bytes);
            ByteArrayInputStream byteIn = new ByteArrayInputStream(bytes);
            DataInputStream dataIn = new DataInputStream(byteIn);
            secondaryItems[i] = null;
            secondaryItems[i] = new Item();
            secondaryItems[i].readFrom(dataIn);
            dataIn.close();
            byteIn.close();
          }
        }
      }
    }
  }

  @Override
  public final void writeTo(DataOutputStream out) throws IOException {
    out.writeInt(flags);
    if ((flags & 0x1) != 0) {
      int count = 0;
      if (primaryItems != null) count = primaryItems.length;
      out.writeShort(count);
      for (int i = 0; i < count; i++) {
        if (primaryItems[i] == null) out.writeShort(0);
        else {
          ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
          DataOutputStream dataOut = new DataOutputStream(byteOut);
          // The element is written to its own buffer first because its length must come before its
          // bytes. For a 9-byte element the stream gets the short 9 and then those 9 bytes.
          primaryItems[i].writeTo(dataOut);
          byte[] bytes = byteOut.toByteArray();
          dataOut.close();
          byteOut.close();
          out.writeShort(bytes.length);
          out.write(bytes);
        }
      }
    }
    if ((flags & 0x2) != 0) {
      int count = 0;
      if (secondaryItems != null) count = secondaryItems.length;
      out.writeShort(count);
      for (int i = 0; i < count; i++) {
        if (secondaryItems[i] == null) out.writeShort(0);
        else {
          ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
          DataOutputStream dataOut = new DataOutputStream(byteOut);
          secondaryItems[i].writeTo(dataOut);
          byte[] bytes = byteOut.toByteArray();
          dataOut.close();
          byteOut.close();
          out.writeShort(bytes.length);
          out.write(bytes);
        }
      }
    }
  }

  public final Item[] getPrimaryItems() { return primaryItems; }
}
