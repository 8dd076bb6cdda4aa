/*
 * Holds one record that writes itself to a binary stream and reads itself back: first an int bit
 * mask, then only the fields whose bits are set, in a fixed order (position, label, tag, segments,
 * kind, timestamp). readFrom and writeTo must walk that order the same way, because nothing in the
 * stream names a field. The segments array nests app.model.Item records, and each is framed by its
 * own byte length.
 */
package app.item;

import app.net.transport.Payload;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Item implements Payload {
  private String tag;
  private String label;
  private app.model.Item[] segments;
  /**
   * Bits are 0x1 position, 0x2 label, 0x4 tag, 0x8 segments, 0x10 kind and 0x20 timestamp.
   */
  private int flags;
  private byte kind;
  private int position;
  private long timestamp;

  @Override
  public final void readFrom(DataInputStream in) throws IOException {
    // Each bit of flags marks a field that is present in the stream.
    flags = in.readInt();
    if ((flags & 0x1) != 0) position = in.readInt();
    if ((flags & 0x2) != 0) label = in.readUTF();
    if ((flags & 0x4) != 0) tag = in.readUTF();
    if ((flags & 0x8) != 0) {
      segments = null;
      // A count read as zero or negative leaves segments null, so a null array and an empty one
      // both come back as null.
      int count = in.readShort();
      if (count > 0) {
        segments = new app.model.Item[count];
        for (int i = 0; i < count; i++) {
          // Each element is prefixed by its byte length; zero means a null element.
          int length = in.readUnsignedShort();
          if (length > 0) {
            byte[] bytes = new byte[length];
            in.readFully(bytes);
            // The nested readFrom parses a copy of exactly length bytes, so it cannot read past
            // its own element into the next one.
            ByteArrayInputStream byteIn = new ByteArrayInputStream(bytes);
            DataInputStream dataIn = new DataInputStream(byteIn);
            segments[i] = null;
            segments[i] = new app.model.Item();
            segments[i].readFrom(dataIn);
            dataIn.close();
            byteIn.close();
          }
        }
      }
    }
    if ((flags & 0x10) != 0) kind = in.readByte();
    if ((flags & 0x20) != 0) timestamp = in.readLong();
  }

  @Override
  public final void writeTo(DataOutputStream out) throws IOException {
    out.writeInt(flags);
    if ((flags & 0x1) != 0) out.writeInt(position);
    // A null label is written as an empty string, so it reads back as "" rather than null.
    if ((flags & 0x2) != 0) out.writeUTF(label != null ? label : "");
    if ((flags & 0x4) != 0) out.writeUTF(tag != null ? tag : "");
    if ((flags & 0x8) != 0) {
      int count = 0;
      if (segments != null) count = segments.length;
      out.writeShort(count);
      for (int i = 0; i < count; i++) {
        if (segments[i] == null) out.writeShort(0);
        else {
          ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
          DataOutputStream dataOut = new DataOutputStream(byteOut);
          segments[i].writeTo(dataOut);
          byte[] bytes = byteOut.toByteArray();
          dataOut.close();
          byteOut.close();
          out.writeShort(bytes.length);
          out.write(bytes);
        }
      }
    }
    if ((flags & 0x10) != 0) out.writeByte(kind);
    if ((flags & 0x20) != 0) out.writeLong(timestamp);
  }

  /**
   * Only the mask is reset: the stored values stay, but writeTo then emits just the four bytes of
   * a zero mask.
   */
  public final void clear() { flags = 0; }
  public final int getPosition() { return position; }
  public final byte getKind() { return kind; }
  public final app.model.Item[] getSegments() { return segments; }
  /**
   * Setters change only values, and position is written only once this sets bit 0x1. For example,
   * flags 0x4 becomes 0x5 and the output grows by four bytes for the int.
   */
  public final void enablePosition() { flags |= 0x1; }
  public final void setKind(byte v) { this.kind = v; }
  public final void setLabel(String v) { this.label = v; }
  public final void setPosition(int v) { this.position = v; }
  public final void setTag(String v) { this.tag = v; }
  public final long getTimestamp() { return timestamp; }
  public final String getTag() { return tag; }
  public final String getLabel() { return label; }
}
