/*
 * Encodes a version and two short arrays behind an int presence mask, each array written as a
 * short count followed by that many shorts. readFrom and writeTo handle the version, primary and
 * secondary bits in the same order, and fields whose bit is clear keep their earlier values.
 */
package app.data;

import app.net.transport.Payload;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class IndexTable implements Payload {

    private static final int F_VERSION   = 0x0001;
    private static final int F_PRIMARY   = 0x0002;
    private static final int F_SECONDARY = 0x0004;

    private int     presence;

    private short   version;

    private short[] primary;
    private short[] secondary;

    public IndexTable() {
    }

    @Override
    public void readFrom(DataInputStream in) throws IOException {
        presence = in.readInt();

        if ((presence & F_VERSION) != 0) {
            version = in.readShort();
        }

        if ((presence & F_PRIMARY) != 0) {
            // The array is cleared first, so a count of zero or below leaves it null rather than
            // holding the previous contents. An empty array therefore reads back as null.
            primary = null;
            final short n = in.readShort();
            if (n > 0) {
                primary = new short[n];
                for (int i = 0; i < primary.length; ++i) primary[i] = in.readShort();
            }
        }

        if ((presence & F_SECONDARY) != 0) {
            secondary = null;
            final short n = in.readShort();
            if (n > 0) {
                secondary = new short[n];
                for (int i = 0; i < secondary.length; ++i) secondary[i] = in.readShort();
            }
        }
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        out.writeInt(presence);

        if ((presence & F_VERSION) != 0) out.writeShort(version);

        if ((presence & F_PRIMARY) != 0) {
            // A null array is written as count 0. For example, a null primary with bit 0x0002 set
            // adds only the 2-byte zero count.
            final int n = (primary == null) ? 0 : primary.length;
            out.writeShort(n);
            for (int i = 0; i < n; ++i) out.writeShort(primary[i]);
        }

        if ((presence & F_SECONDARY) != 0) {
            final int n = (secondary == null) ? 0 : secondary.length;
            out.writeShort(n);
            for (int i = 0; i < n; ++i) out.writeShort(secondary[i]);
        }
    }

    // ---- Accessors -------------------------------------------------------

    public short   getVersion()   { return version; }
    public short[] getSecondary() { return secondary; }
    public short[] getPrimary()   { return primary; }
}
