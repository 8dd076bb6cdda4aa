/*
 * Serializes an int total and a boolean behind a leading int mask, where bit 0x0001 gates total
 * and bit 0x0002 gates enabled, in that order on both read and write.
 */
package app.data;

import app.net.transport.Payload;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class StatusInfo implements Payload {

    private static final int F_TOTAL   = 0x0001;
    private static final int F_ENABLED = 0x0002;

    private int     flags;
    private boolean enabled;
    private int     total;

    public StatusInfo() {
    }

    @Override
    public void readFrom(DataInputStream in) throws IOException {
        flags = in.readInt();

        if ((flags & F_TOTAL) != 0) {
            total = in.readInt();
        }
        if ((flags & F_ENABLED) != 0) {
            enabled = in.readBoolean();
        }
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        out.writeInt(flags);
        if ((flags & F_TOTAL) != 0)   out.writeInt(total);
        if ((flags & F_ENABLED) != 0) out.writeBoolean(enabled);
    }

    public int     getTotal()    { return total; }

    public boolean isEnabled()   { return enabled; }

    /**
     * The getters return a value either way, so the has-methods tell whether the last mask read or
     * held actually carried the field.
     */
    public boolean hasEnabled()  { return (flags & F_ENABLED) != 0; }

	public boolean hasTotal() {
		return (flags & F_TOTAL) != 0;
	}
}
