/*
 * Holds an optional jagged int table and an optional int tag, encoded as a flags word followed by
 * only the parts whose bits are set.
 */
package app.data;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import app.net.transport.Payload;

// Flag bit 1 marks the table as present on the wire, bit 2 the tag.
public final class IntTable implements Payload {
    private int flags;
    private int[][] table = null;
    private int tag = 0;

    /**
     * Sets only the value. writeTo emits the tag only when bit 2 is set, either by markTagged or
     * by a flags word that was read.
     */
    public final void setTag(int t) { tag = t; }

    @Override
    public final void readFrom(DataInputStream in) throws IOException {
        flags = in.readInt();
        if ((flags & 1) != 0) {
            table = null;
            // A row count of zero or below leaves table null. A row length of zero or below leaves
            // that row null.
            short n = in.readShort();
            if (n > 0) {
                table = new int[n][];
                for (int i = 0; i < n; i++) {
                    short m = in.readShort();
                    if (m > 0) {
                        table[i] = new int[m];
                        for (int j = 0; j < m; j++) table[i][j] = in.readInt();
                    }
                }
            }
        }
        if ((flags & 2) != 0) tag = in.readInt();
    }

    @Override
    public final void writeTo(DataOutputStream out) throws IOException {
        out.writeInt(flags);
        if ((flags & 1) != 0) {
            // A null table is written as 0 rows, and null rows as 0 columns. Both read back as
            // null.
            int rows = table == null ? 0 : table.length;
            out.writeShort(rows);
            for (int i = 0; i < rows; i++) {
                int cols = table[i] == null ? 0 : table[i].length;
                out.writeShort(cols);
                for (int j = 0; j < cols; j++) out.writeInt(table[i][j]);
            }
        }
        if ((flags & 2) != 0) out.writeInt(tag);
    }

    public final int[][] getTable() { return table; }
    public final int getTag() { return tag; }
    /**
     * Without this call, a tag set by setTag is not written.
     */
    public final void markTagged() { flags |= 2; }
}
