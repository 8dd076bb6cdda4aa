/*
 * Serializes an int limit and a short array behind a leading int flags mask, limit first and
 * values second, each only when its bit is set.
 */
package app.data;

import app.net.transport.Payload;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class ValueSet implements Payload {

    private static final int F_LIMIT  = 0x0001;
    private static final int F_VALUES = 0x0002;

    private int     flags;
    private int     limit;
    private short[] values;

    public ValueSet() {
    }

    /**
     * Changing the limit alone is not serialized; markChanged must also set its bit before
     * writeTo.
     */
    public void setLimit(int l) { this.limit = l; }

    @Override
    public void readFrom(DataInputStream in) throws IOException {
        flags = in.readInt();

        if ((flags & F_LIMIT) != 0) {
            limit = in.readInt();
        }

        if ((flags & F_VALUES) != 0) {
            values = null;
            // A count of zero or below leaves values null, so an empty array written as count 0
            // reads back as null.
            final short n = in.readShort();
            if (n > 0) {
                values = new short[n];
                for (int i = 0; i < values.length; ++i) values[i] = in.readShort();
            }
        }
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        out.writeInt(flags);

        if ((flags & F_LIMIT) != 0) {
            out.writeInt(limit);
        }

        if ((flags & F_VALUES) != 0) {
            final int n = (values == null) ? 0 : values.length;
            out.writeShort(n);
            for (int i = 0; i < n; ++i) out.writeShort(values[i]);
        }
    }

    public short[] getValues() { return values; }

    /**
     * After this, writeTo emits the 4-byte mask plus the 4-byte limit, and values follow only if
     * their bit was already set.
     */
    public void markChanged() { flags |= F_LIMIT; }
}
