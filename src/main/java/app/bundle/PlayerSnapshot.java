/*
 * Read-only view of player state decoded from an int flags word. Bits 1 through 256 each gate one
 * field, and readFrom and writeTo take them in that fixed order. The has methods test the same
 * bits, so callers can tell a field that was sent from one left at its default zero or false.
 */
package app.bundle;

import app.net.transport.Payload;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class PlayerSnapshot implements Payload {
    private int flags;

    private byte rank;
    private byte kind;
    private byte tier;
    private byte grade;
    private int count;
    private int level;
    private boolean visible;
    private byte tag;
    private boolean locked;

    public PlayerSnapshot() {
    }

    @Override
    public final void readFrom(DataInputStream pull) throws IOException {
        // Example: flags 48 (bits 16 and 32) reads count and then level; every other field keeps
        // its earlier value.
        this.flags = pull.readInt();
        if ((flags & 1) != 0) {
            rank = pull.readByte();
        }
        if ((flags & 2) != 0) {
            kind = pull.readByte();
        }
        if ((flags & 4) != 0) {
            tier = pull.readByte();
        }
        if ((flags & 8) != 0) {
            grade = pull.readByte();
        }
        if ((flags & 16) != 0) {
            count = pull.readInt();
        }
        if ((flags & 32) != 0) {
            level = pull.readInt();
        }
        if ((flags & 64) != 0) {
            // Booleans take one byte on the wire.
            visible = pull.readBoolean();
        }
        if ((flags & 128) != 0) {
            tag = pull.readByte();
        }
        if ((flags & 256) != 0) {
            locked = pull.readBoolean();
        }
    }

    @Override
    public final void writeTo(DataOutputStream push) throws IOException {
        // Reuses the flags from the last read, so the same set of fields is reproduced.
        push.writeInt(flags);
        if ((flags & 1) != 0) {
            push.writeByte(rank);
        }
        if ((flags & 2) != 0) {
            push.writeByte(kind);
        }
        if ((flags & 4) != 0) {
            push.writeByte(tier);
        }
        if ((flags & 8) != 0) {
            push.writeByte(grade);
        }
        if ((flags & 16) != 0) {
            push.writeInt(count);
        }
        if ((flags & 32) != 0) {
            push.writeInt(level);
        }
        if ((flags & 64) != 0) {
            push.writeBoolean(visible);
        }
        if ((flags & 128) != 0) {
            push.writeByte(tag);
        }
        if ((flags & 256) != 0) {
            push.writeBoolean(locked);
        }
    }

    public final boolean isVisible() {
        return visible;
    }

    public final int getLevel() {
        return level;
    }

    public final int getCount() {
        return count;
    }

    public final byte getTag() {
        return tag;
    }

    public final byte getRank() {
        return rank;
    }

    public final byte getKind() {
        return kind;
    }

    public final boolean isLocked() {
        return locked;
    }

    /**
     * Bit 16 is the one readFrom uses for count; the other has methods likewise mirror their
     * field's bit.
     */
    public final boolean hasCount() {
        return (flags & 16) != 0;
    }

    public final boolean hasLevel() {
        return (flags & 32) != 0;
    }

    public final boolean hasTag() {
        return (flags & 128) != 0;
    }

    public final boolean hasVisible() {
        return (flags & 64) != 0;
    }

    public final boolean hasRank() {
        return (flags & 1) != 0;
    }

    public final boolean hasLocked() {
        return (flags & 256) != 0;
    }

    public final boolean hasKind() {
        return (flags & 2) != 0;
    }

}
