/*
 * Holds six optional fields, written as an int mask and then, in bit order, level (0x1), mode
 * (0x2), stamp (0x4), count (0x8), name (0x10) and title (0x20), only those whose bits are set.
 * Besides readFrom, enableLevel is the only method that changes the mask; the setters change
 * values alone.
 */
package app.meta;

import app.net.transport.Payload;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Properties implements Payload {
  private String title;
  private String name;
  private int count;
  private long stamp;
  private int flags;
  private byte level;
  private byte mode;

  {
    level = 0;
    mode = 0;
    stamp = 0L;
    count = 0;
    name = null;
    title = null;
  }

  @Override
  public final void readFrom(DataInputStream in) throws IOException {
    // Each bit of flags marks a field that is present in the stream.
    flags = in.readInt();
    // Fields with clear bits keep whatever they held before this call.
    if ((flags & 0x1) != 0) level = in.readByte();
    if ((flags & 0x2) != 0) mode = in.readByte();
    if ((flags & 0x4) != 0) stamp = in.readLong();
    if ((flags & 0x8) != 0) count = in.readInt();
    if ((flags & 0x10) != 0) name = in.readUTF();
    if ((flags & 0x20) != 0) title = in.readUTF();
  }

  @Override
  public final void writeTo(DataOutputStream out) throws IOException {
    // With mask 0x5 this writes 4 + 1 + 8 = 13 bytes: the mask, level, then stamp.
    out.writeInt(flags);
    if ((flags & 0x1) != 0) out.writeByte(level);
    if ((flags & 0x2) != 0) out.writeByte(mode);
    if ((flags & 0x4) != 0) out.writeLong(stamp);
    if ((flags & 0x8) != 0) out.writeInt(count);
    // A null name goes out as "" and reads back as the empty string.
    if ((flags & 0x10) != 0) out.writeUTF(name != null ? name : "");
    if ((flags & 0x20) != 0) out.writeUTF(title != null ? title : "");
  }

  public final int getCount() { return count; }
  public final void setCount(int v) { this.count = v; }
  public final void setName(String v) { this.name = v; }
  public final void setStamp(long v) { this.stamp = v; }
  public final void setTitle(String v) { this.title = v; }
  public final byte getMode() { return mode; }
  public final long getStamp() { return stamp; }
  public final void setLevel(byte v) { this.level = v; }
  public final void setMode(byte v) { this.mode = v; }
  /**
   * The has methods report mask bits only; a value set without its bit is not written.
   */
  public final boolean hasStamp() { return (flags & 0x4) != 0; }
  public final boolean hasMode() { return (flags & 0x2) != 0; }
  public final boolean hasTitle() { return (flags & 0x20) != 0; }
  public final String getName() { return name; }
  public final boolean hasName() { return (flags & 0x10) != 0; }
  public final boolean hasCount() { return (flags & 0x8) != 0; }
  public final void enableLevel() { flags |= 0x1; }
  public final byte getLevel() { return level; }
  public final String getTitle() { return title; }
}
