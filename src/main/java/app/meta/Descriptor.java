/*
 * Holds seven optional byte, int and string fields, written as an int mask followed by the fields
 * whose bits are set, in bit order from 0x1 (type) to 0x40 (weight). The setters store values
 * only. addFlags marks fields for writing, and the has methods read those bits back.
 */
package app.meta;

import app.net.transport.Payload;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Descriptor implements Payload {
  private byte type;
  private byte mode;
  private String label;
  private String alias;
  private String summary;
  private byte level;
  private int weight;
  private int flags;

  {
    type = 0;
    mode = 0;
    label = null;
    alias = null;
    summary = null;
    level = 0;
    weight = 0;
  }

  @Override
  public final void readFrom(DataInputStream in) throws IOException {
    // Each bit of flags marks a field that is present in the stream.
    flags = in.readInt();
    // Fields whose bits are clear keep their current values rather than being reset.
    if ((flags & 0x1) != 0) type = in.readByte();
    if ((flags & 0x2) != 0) mode = in.readByte();
    if ((flags & 0x4) != 0) label = in.readUTF();
    if ((flags & 0x8) != 0) alias = in.readUTF();
    if ((flags & 0x10) != 0) summary = in.readUTF();
    if ((flags & 0x20) != 0) level = in.readByte();
    if ((flags & 0x40) != 0) weight = in.readInt();
  }

  @Override
  public final void writeTo(DataOutputStream out) throws IOException {
    out.writeInt(flags);
    if ((flags & 0x1) != 0) out.writeByte(type);
    if ((flags & 0x2) != 0) out.writeByte(mode);
    // Null strings are written as "", which readFrom then returns as an empty string, not null.
    if ((flags & 0x4) != 0) out.writeUTF(label != null ? label : "");
    if ((flags & 0x8) != 0) out.writeUTF(alias != null ? alias : "");
    if ((flags & 0x10) != 0) out.writeUTF(summary != null ? summary : "");
    if ((flags & 0x20) != 0) out.writeByte(level);
    if ((flags & 0x40) != 0) out.writeInt(weight);
  }

  public final byte getLevel() { return level; }
  public final void setLevel(byte v) { this.level = v; }
  public final void setWeight(int v) { this.weight = v; }
  public final void setSummary(String v) { this.summary = v; }
  public final byte getMode() { return mode; }
  public final void setMode(byte v) { this.mode = v; }
  /**
   * This ORs bits in without clearing others. For example, addFlags(0x1 | 0x40) on a zero mask
   * gives 0x41, so writeTo emits the mask, the type byte and then the weight int: 9 bytes.
   */
  public final void addFlags(int f) { this.flags |= f; }
  public final void setAlias(String v) { this.alias = v; }
  public final String getAlias() { return alias; }
  public final void setType(byte v) { this.type = v; }
  public final boolean hasAlias() { return (flags & 0x8) != 0; }
  public final String getLabel() { return label; }
  public final boolean hasSummary() { return (flags & 0x10) != 0; }
  public final byte getType() { return type; }
  public final String getSummary() { return summary; }
  public final int getWeight() { return weight; }
  public final boolean hasMode() { return (flags & 0x2) != 0; }
  public final boolean hasWeight() { return (flags & 0x40) != 0; }
  public final boolean hasLevel() { return (flags & 0x20) != 0; }
}
