/*
 * Holds a kind byte and an amount for one currency entry and moves them through data streams,
 * writing a flags int first and then only the fields whose bit is set. readFrom and writeTo share
 * the flags field, so a record written back after reading keeps the same layout, while the setters
 * change values without touching flags.
 */
package app.model;

import app.net.transport.Payload;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class CurrencyRecord implements Payload {
    /**
     * The three static arrays run in parallel with nine entries each; COLORS_ARGB[i] is the signed
     * int form of COLOR_HEX[i], so -256 is 0xFFFFFF00 and -16776961 is 0xFF0000FF.
     */
    public static final String[] NAMES = new String[]{"\u94dc\u94b1", "\u5143\u5b9d", "\u58f0\u671b", "\u9605\u5386", "\u6b66\u9b42", "\u5883\u754c", "\u7075\u77f3", "\u4f53\u529b", "\u6b66\u9053\u6b8b\u5377"};
    public static final int[] COLORS_ARGB = new int[]{-256, -256, -1, -1, -16776961, -16776961, -1, -1, -1};
    public static final String[] COLOR_HEX = new String[]{"FFFFFF00", "FFFFFF00", "FFFFFFFF", "FFFFFFFF", "FF0000FF", "FF0000FF", "FFFFFFFF", "FFFFFFFF", "FFFFFFFF"};
    private byte kind;
    private int amount;
    // each set bit marks a field that is present in the stream
    private int flags;

    public final byte getKind() {
        return this.kind;
    }

    public final void setKind(final byte kind) {
        this.kind = kind;
    }

    public final void setAmount(final int amount) {
        this.amount = amount;
    }

    @Override
    public final void readFrom(final DataInputStream in) throws IOException {
        // Bit 1 guards kind and bit 2 guards amount, and a clear bit leaves that field's earlier
        // value in place; with flags 3 the record takes 4 + 1 + 4 = 9 bytes.
        this.flags = in.readInt();
        if ((this.flags & 1) != 0) {
            this.kind = in.readByte();
        }
        if ((this.flags & 2) != 0) {
            this.amount = in.readInt();
        }
    }

    @Override
    public final void writeTo(final DataOutputStream out) throws IOException {
        out.writeInt(this.flags);
        if ((this.flags & 1) != 0) {
            out.writeByte(this.kind);
        }
        if ((this.flags & 2) != 0) {
            out.writeInt(this.amount);
        }
    }

    public final int getAmount() {
        return this.amount;
    }
}
