/*
 * Moves a kind byte, three shorts and an extra int to and from a binary stream, behind a leading
 * int presence mask that says which of them follow. readFrom and writeTo test the bits in the same
 * order, so the byte layout depends only on the mask. Fields whose bit is clear are neither read
 * nor written and keep their earlier values.
 */
package app.data;

import app.net.transport.Payload;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Attributes implements Payload {

    private static final int F_KIND  = 0x0001;
    private static final int F_FIRST = 0x0002;
    private static final int F_SECOND= 0x0004;
    private static final int F_THIRD = 0x0008;
    private static final int F_EXTRA = 0x0010;

    private int   presence;
    private byte  kind;
    private short first;
    private short second;
    private short third;
    private int   extra;

    public Attributes() {
    }

    @Override
    public void readFrom(DataInputStream in) throws IOException {
        // The mask is replaced, not merged, so bits set earlier by markKindAndExtra are dropped
        // here.
        presence = in.readInt();
        if ((presence & F_KIND) != 0)   kind  = in.readByte();
        if ((presence & F_FIRST) != 0)  first = in.readShort();
        if ((presence & F_SECOND) != 0) second = in.readShort();
        if ((presence & F_THIRD) != 0)  third = in.readShort();
        if ((presence & F_EXTRA) != 0)  extra = in.readInt();
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        out.writeInt(presence);
        if ((presence & F_KIND) != 0)   out.writeByte(kind);
        if ((presence & F_FIRST) != 0)  out.writeShort(first);
        if ((presence & F_SECOND) != 0) out.writeShort(second);
        if ((presence & F_THIRD) != 0)  out.writeShort(third);
        if ((presence & F_EXTRA) != 0)  out.writeInt(extra);
    }

    public short getFirst()   { return first; }
    public short getSecond()  { return second; }
    public short getThird()   { return third; }

    public void  setKind(byte b)   { kind  = b; }
    public void  setExtra(int v)   { extra = v; }

    /**
     * Setting 0x0011 makes writeTo emit the 4-byte mask, a 1-byte kind and a 4-byte extra: 9 bytes
     * when no other bit is set.
     */
    public void markKindAndExtra() { presence |= (F_KIND | F_EXTRA); }
}
