/*
 * Carries a kind byte, a label and a tag string, and several numeric fields, serialized behind a
 * leading int presence mask. readFrom and writeTo test the seven bits in the same order, so the
 * byte layout depends only on the mask and the field values. Setters change values without
 * touching the mask, so a value set on an instance is written only if its bit is already in the
 * mask.
 */
package app.data;

import app.net.transport.Payload;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Descriptor implements Payload {

    private static final int F_KIND  = 0x0001;
    private static final int F_LABEL = 0x0002;
    private static final int F_TAG   = 0x0004;
    private static final int F_RANK  = 0x0008;
    private static final int F_WEIGHT= 0x0010;
    private static final int F_SCALE = 0x0020;
    private static final int F_TIME  = 0x0040;

    private int    presence;
    private byte   kind;
    private String label;
    private String tag;
    private short  rank;
    private short  weight;
    private short  scale;
    private int    timestamp;

    public Descriptor() {
    }

    @Override
    public void readFrom(DataInputStream in) throws IOException {
        presence = in.readInt();
        if ((presence & F_KIND) != 0)   kind  = in.readByte();
        if ((presence & F_LABEL) != 0)  label = in.readUTF();
        if ((presence & F_TAG) != 0)    tag   = in.readUTF();
        if ((presence & F_RANK) != 0)   rank  = in.readShort();
        if ((presence & F_WEIGHT) != 0) weight = in.readShort();
        if ((presence & F_SCALE) != 0)  scale = in.readShort();
        if ((presence & F_TIME) != 0)   timestamp = in.readInt();
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        // Strings go out through writeUTF, as a 2-byte length followed by modified UTF-8. A null
        // string is written as empty, so it reads back as "" and not as null.
        out.writeInt(presence);
        if ((presence & F_KIND) != 0)   out.writeByte(kind);
        if ((presence & F_LABEL) != 0)  out.writeUTF(label == null ? "" : label);
        if ((presence & F_TAG) != 0)    out.writeUTF(tag == null ? "" : tag);
        if ((presence & F_RANK) != 0)   out.writeShort(rank);
        if ((presence & F_WEIGHT) != 0) out.writeShort(weight);
        if ((presence & F_SCALE) != 0)  out.writeShort(scale);
        if ((presence & F_TIME) != 0)   out.writeInt(timestamp);
    }

    public String getLabel() { return label; }
    public String getTag()   { return tag; }
    public short  getRank()  { return rank; }
    public short  getScale() { return scale; }
    public short  getWeight(){ return weight; }
    public byte   getKind()  { return kind; }
    public int    getTimestamp() { return timestamp; }

    public void setRank(short r)   { rank = r; }
    public void setScale(short s)  { scale = s; }

    public void setTimestamp(int t) { this.timestamp = t; }

    /**
     * With the mask cleared, writeTo emits only 4 zero bytes, whatever the field values are.
     */
    public void clearPresence()    { presence = 0; }
    public void markLabelPresent() { presence |= F_KIND; }
}
