/*
 * Reads and writes up to four optional settings as a Payload. Bits 0x1, 0x2, 0x4 and 0x8 of a
 * leading int mark which of name, enabled, priority and hidden follow, always in that order. A
 * field whose bit is clear is neither written nor read, and readFrom leaves it at its earlier
 * value.
 */
package app.config2;

import app.net.transport.Payload;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class OptionalFields implements Payload {
    private String name;
    private boolean enabled;
    private short priority;
    private boolean hidden;
    private int flags;

    @Override
    public final void readFrom(DataInputStream stream) throws IOException {
        // Example: flags 0x5 means the int is followed by a UTF name and then a short priority,
        // while enabled and hidden are skipped.
        flags = stream.readInt();

        /* read name */
        if ((flags & 0x1) != 0) {
            name = stream.readUTF();
        }

        /* read enabled */
        if ((flags & 0x2) != 0) {
            enabled = stream.readBoolean();
        }

        /* read priority */
        if ((flags & 0x4) != 0) {
            priority = stream.readShort();
        }

        /* read hidden */
        if ((flags & 0x8) != 0) {
            hidden = stream.readBoolean();
        }

    }

    @Override
    public final void writeTo(DataOutputStream stream) throws IOException {
        stream.writeInt(flags);

        /* write name */
        if ((flags & 0x1) != 0) {
            // A null name goes out as an empty string, so the reader still finds the UTF field
            // that the bit promises.
            stream.writeUTF(name != null ? name : "");
        }

        /* write enabled */
        if ((flags & 0x2) != 0) {
            stream.writeBoolean(enabled);
        }

        /* write priority */
        if ((flags & 0x4) != 0) {
            stream.writeShort(priority);
        }

        /* write hidden */
        if ((flags & 0x8) != 0) {
            stream.writeBoolean(hidden);
        }

    }

    public final boolean isEnabled() { return enabled; }
    public final short getPriority() { return priority; }
    public final String getName() { return name; }
    public final boolean isHidden() { return hidden; }
    public final boolean hasName() { return (flags & 0x1) != 0; }
    public final boolean hasEnabled() { return (flags & 0x2) != 0; }
    public final boolean hasHidden() { return (flags & 0x8) != 0; }
}
