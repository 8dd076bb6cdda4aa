/*
 * Encodes and decodes a record whose fields are all optional. A leading int bit mask says which
 * fields are present, and readFrom and writeTo test the same bits in the same order, so the output
 * of one is the input of the other. An array of nested payloads goes on the wire as a signed short
 * count. Each element then follows as an unsigned short byte length and that many bytes, which the
 * nested type's own readFrom or writeTo decodes from or produces into a private buffer.
 */
package app.codec2;

import app.net.transport.Payload;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class CompoundRecord implements Payload
{
   /**
    * Bit 0 gates count, bit 1 groups, bit 2 items, bit 3 version and bit 4 active; a field whose
    * bit is clear is neither written nor read.
    */
   private int flags;
   private int count;
   private ExtendedRecord[] items;
   private MessageHeader[] groups;
   private boolean active;
   private byte version;

   /**
    * Fields whose bit is clear keep whatever value this instance already held, so a reused
    * instance can mix old and new data. For flags 9 (bits 0 and 3) the input holds an int flags,
    * an int count and one version byte, nine bytes in all.
    */
   @Override
   public final void readFrom(final DataInputStream input) throws IOException
   {
      this.flags = input.readInt();

      if((flags & (1 << 0)) != 0) {
         this.count = input.readInt();
      }

      if((flags & (1 << 1)) != 0) {
         // Cleared first so that a count of zero or less leaves groups null; an empty array
         // written by writeTo therefore comes back as null, not as a zero-length array.
         groups = null;
         final short count4 = input.readShort();
         if(count4 > 0) {
            groups = new MessageHeader[count4];
            for(int i = 0; i < count4; i++) {
               final int count5 = input.readUnsignedShort();
               // A length of zero marks an element that was null when written; its slot is left
               // null and nothing else is read for it.
               if(count5 > 0) {
                  final byte[] buffer6 = new byte[count5];
                  input.readFully(buffer6);

                  // Decoding from a stream over exactly count5 bytes keeps the outer stream
                  // aligned even if the header reads fewer bytes than were sent.
                  final ByteArrayInputStream byteInput = new ByteArrayInputStream(buffer6);
                  final DataInputStream stream7 = new DataInputStream(byteInput);

                  this.groups[i] = null;
                  this.groups[i] = new MessageHeader();
                  this.groups[i].readFrom(stream7);

                  stream7.close();
                  byteInput.close();
               }
            }
         }
      }

      if((flags & (1 << 2)) != 0) {
         items = null;
         final short count8 = input.readShort();
         if(count8 > 0) {
            items = new ExtendedRecord[count8];
            for(int i = 0; i < count8; i++) {
               final int count9 = input.readUnsignedShort();
               if(count9 > 0) {
                  final byte[] buffer10 = new byte[count9];
                  input.readFully(buffer10);

                  final ByteArrayInputStream byteInput = new ByteArrayInputStream(buffer10);
                  final DataInputStream stream11 = new DataInputStream(byteInput);

                  this.items[i] = null;
                  this.items[i] = new ExtendedRecord();
                  this.items[i].readFrom(stream11);

                  stream11.close();
                  byteInput.close();
               }
            }
         }
      }

      if((flags & (1 << 3)) != 0) {
         this.version = input.readByte();
      }

      if((flags & (1 << 4)) != 0) {
         this.active = input.readBoolean();
      }
   }

   @Override
   public final void writeTo(final DataOutputStream output) throws IOException
   {
      output.writeInt(flags);

      if((flags & (1 << 0)) != 0) {
         output.writeInt(this.count);
      }

      if((flags & (1 << 1)) != 0) {
         // A null array is written as count 0, the same as an empty one.
         final int count12 = groups == null ? 0 : groups.length;
         output.writeShort(count12);
         for(int i = 0; i < count12; i++) {
            if(this.groups[i] == null) {
               output.writeShort(0);
            }
            else {
               // The element is encoded into a separate buffer first because its byte length has
               // to be written before its bytes.
               final ByteArrayOutputStream byteOutput = new ByteArrayOutputStream();
               final DataOutputStream stream13 = new DataOutputStream(byteOutput);

               this.groups[i].writeTo(stream13);
               final byte[] buffer14 = byteOutput.toByteArray();

               stream13.close();
               byteOutput.close();

               output.writeShort(buffer14.length);
               output.write(buffer14);
            }
         }
      }

      if((flags & (1 << 2)) != 0) {
         final int count15 = items == null ? 0 : items.length;
         output.writeShort(count15);
         for(int i = 0; i < count15; i++) {
            if(this.items[i] == null) {
               output.writeShort(0);
            }
            else {
               final ByteArrayOutputStream byteOutput = new ByteArrayOutputStream();
               final DataOutputStream stream16 = new DataOutputStream(byteOutput);

               this.items[i].writeTo(stream16);
               final byte[] buffer17 = byteOutput.toByteArray();

               stream16.close();
               byteOutput.close();

               output.writeShort(buffer17.length);
               output.write(buffer17);
            }
         }
      }

      if((flags & (1 << 3)) != 0) {
         output.writeByte(this.version);
      }

      if((flags & (1 << 4)) != 0) {
         output.writeBoolean(this.active);
      }
   }

   /**
    * Both getters return the arrays this record holds, not copies, so a caller's changes show up
    * in what writeTo later sends.
    */
   public final ExtendedRecord[] getItems() { return this.items; }

   public final MessageHeader[] getGroups() { return this.groups; }

}
