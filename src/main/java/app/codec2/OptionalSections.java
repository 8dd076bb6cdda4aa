/*
 * Serializes a record of five optional parts behind a leading int bit mask that readFrom and
 * writeTo test in the same bit order: two arrays of model objects and three small numbers. Each
 * CurrencyRecord or Item is framed by an unsigned short byte length and decoded from, or encoded
 * into, its own buffer. The outer stream therefore stays in step however each element lays out its
 * bytes. The getters hand out the decoded arrays and numbers directly.
 */
package app.codec2;

import app.model.CurrencyRecord;
import app.model.Item;
import app.net.transport.Payload;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class OptionalSections implements Payload
{
   /**
    * Bit 0 gates entries, 1 extras, 2 tag, 3 level and 4 limit. With flags 28 (bits 2 to 4) the
    * wire holds the 4-byte mask, one tag byte, one level byte and a 2-byte limit, eight bytes in
    * all.
    */
   private int flags;
   private CurrencyRecord[] entries;
   private Item[] extras;
   private byte tag;
   private byte level;
   private short limit;

   /**
    * Absent fields keep what this instance already held; only an array whose bit is set is reset,
    * and it becomes null when its count is zero or less.
    */
   @Override
   public final void readFrom(final DataInputStream input) throws IOException
   {
      this.flags = input.readInt();

      if((flags & (1 << 0)) != 0) {
         entries = null;
         final short count4 = input.readShort();
         if(count4 > 0) {
            entries = new CurrencyRecord[count4];
            for(int i = 0; i < count4; i++) {
               final int count5 = input.readUnsignedShort();
               // Zero length means the element was null when written, so the slot stays null and
               // later elements keep their indexes.
               if(count5 > 0) {
                  final byte[] buffer6 = new byte[count5];
                  // The whole element is read before decoding, however many chunks it arrives in.
                  input.readFully(buffer6);

                  final ByteArrayInputStream byteInput = new ByteArrayInputStream(buffer6);
                  final DataInputStream stream7 = new DataInputStream(byteInput);

                  this.entries[i] = null;
                  this.entries[i] = new CurrencyRecord();
                  this.entries[i].readFrom(stream7);

                  stream7.close();
                  byteInput.close();
               }
            }
         }
      }

      if((flags & (1 << 1)) != 0) {
         extras = null;
         final short count8 = input.readShort();
         if(count8 > 0) {
            extras = new Item[count8];
            for(int i = 0; i < count8; i++) {
               final int count9 = input.readUnsignedShort();
               if(count9 > 0) {
                  final byte[] buffer10 = new byte[count9];
                  input.readFully(buffer10);

                  final ByteArrayInputStream byteInput = new ByteArrayInputStream(buffer10);
                  final DataInputStream stream11 = new DataInputStream(byteInput);

                  this.extras[i] = null;
                  this.extras[i] = new Item();
                  this.extras[i].readFrom(stream11);

                  stream11.close();
                  byteInput.close();
               }
            }
         }
      }

      if((flags & (1 << 2)) != 0) {
         this.tag = input.readByte();
      }

      if((flags & (1 << 3)) != 0) {
         this.level = input.readByte();
      }

      if((flags & (1 << 4)) != 0) {
         this.limit = input.readShort();
      }
   }

   @Override
   public final void writeTo(final DataOutputStream output) throws IOException
   {
      output.writeInt(flags);

      if((flags & (1 << 0)) != 0) {
         // A null or empty entries array is written as count 0 and read back as null.
         final int count12 = entries == null ? 0 : entries.length;
         output.writeShort(count12);
         for(int i = 0; i < count12; i++) {
            if(this.entries[i] == null) {
               output.writeShort(0);
            }
            else {
               // The element must be fully encoded before its length can be written ahead of it,
               // hence the intermediate buffer.
               final ByteArrayOutputStream byteOutput = new ByteArrayOutputStream();
               final DataOutputStream stream13 = new DataOutputStream(byteOutput);

               this.entries[i].writeTo(stream13);
               final byte[] buffer14 = byteOutput.toByteArray();

               stream13.close();
               byteOutput.close();

               output.writeShort(buffer14.length);
               output.write(buffer14);
            }
         }
      }

      if((flags & (1 << 1)) != 0) {
         final int count15 = extras == null ? 0 : extras.length;
         output.writeShort(count15);
         for(int i = 0; i < count15; i++) {
            // A null element costs two bytes, a zero length, and keeps its index, so positions
            // match after a round trip.
            if(this.extras[i] == null) {
               output.writeShort(0);
            }
            else {
               final ByteArrayOutputStream byteOutput = new ByteArrayOutputStream();
               final DataOutputStream stream16 = new DataOutputStream(byteOutput);

               this.extras[i].writeTo(stream16);
               final byte[] buffer17 = byteOutput.toByteArray();

               stream16.close();
               byteOutput.close();

               output.writeShort(buffer17.length);
               output.write(buffer17);
            }
         }
      }

      if((flags & (1 << 2)) != 0) {
         output.writeByte(this.tag);
      }

      if((flags & (1 << 3)) != 0) {
         output.writeByte(this.level);
      }

      if((flags & (1 << 4)) != 0) {
         output.writeShort(this.limit);
      }
   }

   /**
    * Returns the array held by this record, not a copy.
    */
   public final CurrencyRecord[] getEntries() { return this.entries; }

   public final Item[] getExtras() { return this.extras; }

   public final byte getLevel() { return this.level; }

   public final short getLimit() { return this.limit; }

}
