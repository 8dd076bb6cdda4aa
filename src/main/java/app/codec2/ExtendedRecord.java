/*
 * Carries sixteen optional fields, each gated by one bit of a leading int mask, and converts them
 * to and from a big-endian DataInputStream or DataOutputStream byte stream. readFrom and writeTo
 * test bits 0 to 15 in the same order, so the wire order follows the bits rather than the field
 * declarations. Nested MessageBody values, single or in arrays, are each prefixed with an unsigned
 * short length and decoded from their own byte buffer. Byte and short arrays are written inline
 * after a signed short count. CompoundRecord holds instances of this type as its items and frames
 * each one the same way.
 */
package app.codec2;

import app.net.transport.Payload;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class ExtendedRecord implements Payload
{
   /**
    * Bit to field: 0 type, 1 left, 2 count, 3 offset, 4 right, 5 low, 6 high, 7 enabled, 8
    * priority, 9 primary, 10 max, 11 level, 12 offsets, 13 limit, 14 min, 15 offsetX; higher bits
    * are carried in the mask but gate nothing.
    */
   private int flags;
   private byte type;
   private MessageBody[] left;
   private MessageBody[] right;
   private short count;
   private short offset;
   private MessageBody primary;
   private short min;
   private int max;
   private byte[] low;
   private short level;
   private short offsetX;
   private short limit;
   private MessageBody[] high;
   private byte priority;
   private boolean enabled;
   private short[] offsets;

   /**
    * Reads the mask and then each present field; a field whose bit is clear keeps its previous
    * value. Example: flags 33 (bits 0 and 5) with two bytes in low reads 4 bytes of flags, 1 type
    * byte, a 2-byte count of 2 and then those 2 bytes, nine bytes in all.
    */
   @Override
   public final void readFrom(final DataInputStream input) throws IOException
   {
      this.flags = input.readInt();

      if((flags & (1 << 0)) != 0) {
         this.type = input.readByte();
      }

      if((flags & (1 << 1)) != 0) {
         // Cleared first so that a count of zero or less leaves left null rather than keeping an
         // earlier array.
         left = null;
         final short count12 = input.readShort();
         if(count12 > 0) {
            left = new MessageBody[count12];
            for(int i = 0; i < count12; i++) {
               final int count13 = input.readUnsignedShort();
               // Zero length stands for an element that was null when written; its slot stays null
               // so later indexes keep their positions.
               if(count13 > 0) {
                  final byte[] buffer14 = new byte[count13];
                  // The buffer is filled completely; a stream that ends early throws
                  // EOFException.
                  input.readFully(buffer14);

                  // The element decodes from a stream bounded to its own count13 bytes, so
                  // anything it leaves unread cannot shift the fields that follow.
                  final ByteArrayInputStream byteInput = new ByteArrayInputStream(buffer14);
                  final DataInputStream stream15 = new DataInputStream(byteInput);

                  this.left[i] = null;
                  this.left[i] = new MessageBody();
                  this.left[i].readFrom(stream15);

                  stream15.close();
                  byteInput.close();
               }
            }
         }
      }

      if((flags & (1 << 2)) != 0) {
         // count and offset are plain wire values; nothing in this class ties count to the length
         // of any array.
         this.count = input.readShort();
      }

      if((flags & (1 << 3)) != 0) {
         this.offset = input.readShort();
      }

      if((flags & (1 << 4)) != 0) {
         right = null;
         final short count16 = input.readShort();
         if(count16 > 0) {
            right = new MessageBody[count16];
            for(int i = 0; i < count16; i++) {
               final int count17 = input.readUnsignedShort();
               if(count17 > 0) {
                  final byte[] buffer18 = new byte[count17];
                  input.readFully(buffer18);

                  final ByteArrayInputStream byteInput = new ByteArrayInputStream(buffer18);
                  final DataInputStream stream20 = new DataInputStream(byteInput);

                  this.right[i] = null;
                  this.right[i] = new MessageBody();
                  this.right[i].readFrom(stream20);

                  stream20.close();
                  byteInput.close();
               }
            }
         }
      }

      if((flags & (1 << 5)) != 0) {
         // The bytes of low are read one at a time after a signed short count; a count of zero or
         // less leaves low null.
         low = null;
         final short count21 = input.readShort();
         if(count21 > 0) {
            low = new byte[count21];
            for(int i = 0; i < count21; i++) {
               this.low[i] = input.readByte();
            }
         }
      }

      if((flags & (1 << 6)) != 0) {
         high = null;
         final short count25 = input.readShort();
         if(count25 > 0) {
            high = new MessageBody[count25];
            for(int i = 0; i < count25; i++) {
               final int count26 = input.readUnsignedShort();
               if(count26 > 0) {
                  final byte[] buffer27 = new byte[count26];
                  input.readFully(buffer27);

                  final ByteArrayInputStream byteInput = new ByteArrayInputStream(buffer27);
                  final DataInputStream stream28 = new DataInputStream(byteInput);

                  this.high[i] = null;
                  this.high[i] = new MessageBody();
                  this.high[i].readFrom(stream28);

                  stream28.close();
                  byteInput.close();
               }
            }
         }
      }

      if((flags & (1 << 7)) != 0) {
         this.enabled = input.readBoolean();
      }

      if((flags & (1 << 8)) != 0) {
         this.priority = input.readByte();
      }

      if((flags & (1 << 9)) != 0) {
         // Unlike the arrays, primary is not cleared before this check: a zero length skips the
         // block and leaves whatever primary held before in place.
         final int count29 = input.readUnsignedShort();
         if(count29 > 0) {
            final byte[] buffer30 = new byte[count29];
            input.readFully(buffer30);

            final ByteArrayInputStream byteInput = new ByteArrayInputStream(buffer30);
            final DataInputStream stream31 = new DataInputStream(byteInput);

            this.primary = null;
            this.primary = new MessageBody();
            this.primary.readFrom(stream31);

            stream31.close();
            byteInput.close();
         }
      }

      if((flags & (1 << 10)) != 0) {
         this.max = input.readInt();
      }

      if((flags & (1 << 11)) != 0) {
         this.level = input.readShort();
      }

      if((flags & (1 << 12)) != 0) {
         // Each offset is a signed two-byte short following the signed short count; a count of
         // zero or less leaves offsets null.
         offsets = null;
         final short count32 = input.readShort();
         if(count32 > 0) {
            offsets = new short[count32];
            for(int i = 0; i < count32; i++) {
               this.offsets[i] = input.readShort();
            }
         }
      }

      if((flags & (1 << 13)) != 0) {
         this.limit = input.readShort();
      }

      if((flags & (1 << 14)) != 0) {
         this.min = input.readShort();
      }

      if((flags & (1 << 15)) != 0) {
         this.offsetX = input.readShort();
      }
   }

   /**
    * Writes the layout readFrom expects, in the same bit order. Each array is counted from its
    * actual length, and a null array is written as count 0, which readFrom turns back into null.
    */
   @Override
   public final void writeTo(final DataOutputStream output) throws IOException
   {
      output.writeInt(flags);

      if((flags & (1 << 0)) != 0) {
         output.writeByte(this.type);
      }

      if((flags & (1 << 1)) != 0) {
         final int count33 = left == null ? 0 : left.length;
         output.writeShort(count33);
         for(int i = 0; i < count33; i++) {
            if(this.left[i] == null) {
               output.writeShort(0);
            }
            else {
               // Encoding into a separate buffer first yields the byte length that must precede
               // the element on the wire.
               final ByteArrayOutputStream byteOutput = new ByteArrayOutputStream();
               final DataOutputStream stream34 = new DataOutputStream(byteOutput);

               this.left[i].writeTo(stream34);
               final byte[] buffer35 = byteOutput.toByteArray();

               stream34.close();
               byteOutput.close();

               output.writeShort(buffer35.length);
               output.write(buffer35);
            }
         }
      }

      if((flags & (1 << 2)) != 0) {
         output.writeShort(this.count);
      }

      if((flags & (1 << 3)) != 0) {
         output.writeShort(this.offset);
      }

      if((flags & (1 << 4)) != 0) {
         final int count36 = right == null ? 0 : right.length;
         output.writeShort(count36);
         for(int i = 0; i < count36; i++) {
            if(this.right[i] == null) {
               output.writeShort(0);
            }
            else {
               final ByteArrayOutputStream byteOutput = new ByteArrayOutputStream();
               final DataOutputStream stream39 = new DataOutputStream(byteOutput);

               this.right[i].writeTo(stream39);
               final byte[] buffer40 = byteOutput.toByteArray();

               stream39.close();
               byteOutput.close();

               output.writeShort(buffer40.length);
               output.write(buffer40);
            }
         }
      }

      if((flags & (1 << 5)) != 0) {
         // The byte array is written inline, so unlike nested elements its entries carry no
         // per-element length.
         final int count41 = low == null ? 0 : low.length;
         output.writeShort(count41);
         for(int i = 0; i < count41; i++) {
            output.writeByte(this.low[i]);
         }
      }

      if((flags & (1 << 6)) != 0) {
         final int count44 = high == null ? 0 : high.length;
         output.writeShort(count44);
         for(int i = 0; i < count44; i++) {
            if(this.high[i] == null) {
               output.writeShort(0);
            }
            else {
               final ByteArrayOutputStream byteOutput = new ByteArrayOutputStream();
               final DataOutputStream stream45 = new DataOutputStream(byteOutput);

               this.high[i].writeTo(stream45);
               final byte[] buffer46 = byteOutput.toByteArray();

               stream45.close();
               byteOutput.close();

               output.writeShort(buffer46.length);
               output.write(buffer46);
            }
         }
      }

      if((flags & (1 << 7)) != 0) {
         output.writeBoolean(this.enabled);
      }

      if((flags & (1 << 8)) != 0) {
         output.writeByte(this.priority);
      }

      if((flags & (1 << 9)) != 0) {
         // A null primary is written as length 0, which readFrom skips without assigning primary.
         if(this.primary == null) {
            output.writeShort(0);
         }
         else {
            final ByteArrayOutputStream byteOutput = new ByteArrayOutputStream();
            final DataOutputStream stream47 = new DataOutputStream(byteOutput);

            this.primary.writeTo(stream47);
            final byte[] buffer48 = byteOutput.toByteArray();

            stream47.close();
            byteOutput.close();

            output.writeShort(buffer48.length);
            output.write(buffer48);
         }
      }

      if((flags & (1 << 10)) != 0) {
         output.writeInt(this.max);
      }

      if((flags & (1 << 11)) != 0) {
         output.writeShort(this.level);
      }

      if((flags & (1 << 12)) != 0) {
         final int count49 = offsets == null ? 0 : offsets.length;
         output.writeShort(count49);
         for(int i = 0; i < count49; i++) {
            output.writeShort(this.offsets[i]);
         }
      }

      if((flags & (1 << 13)) != 0) {
         output.writeShort(this.limit);
      }

      if((flags & (1 << 14)) != 0) {
         output.writeShort(this.min);
      }

      if((flags & (1 << 15)) != 0) {
         output.writeShort(this.offsetX);
      }
   }

   /**
    * The array getters return the arrays this record holds, not copies, so a caller's changes
    * affect what writeTo later sends.
    */
   public final byte getPriority() { return this.priority; }

   public final MessageBody getPrimary() { return this.primary; }

   public final boolean getEnabled() { return this.enabled; }

   public final byte[] getLow() { return this.low; }

   public final MessageBody[] getHigh() { return this.high; }

   public final short getMin() { return this.min; }

   public final short getOffsetX() { return this.offsetX; }

   public final short getLimit() { return this.limit; }

   public final int getMax() { return this.max; }

   public final short getLevel() { return this.level; }

   public final MessageBody[] getRight() { return this.right; }

   public final short getOffset() { return this.offset; }

   public final short getCount() { return this.count; }

   public final MessageBody[] getLeft() { return this.left; }

   public final short[] getOffsets() { return this.offsets; }

   public final byte getType() { return this.type; }

}
