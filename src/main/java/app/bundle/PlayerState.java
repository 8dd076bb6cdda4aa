/*
 * Mutable player state using a flag-gated layout: bits 1 through 256 each guard one field, in a
 * fixed order, in both readFrom and writeTo. Setters change only the value, so a field is written
 * only after its bit is added to flags through addFlags. Fields whose bit is clear are neither
 * read nor written.
 */
package app.bundle;

import app.net.transport.Payload;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class PlayerState implements Payload {
    /**
     * The setters never touch this; writeTo includes only fields whose bit was set by readFrom or
     * addFlags.
     */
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

    public PlayerState() {
    }

    /**
     * Has no effect on output unless bit 128 is also set through addFlags.
     */
    public final void setTag(byte value) {
        tag = value;
    }

    /**
     * Written only when bit 32 is set.
     */
    public final void setLevel(int value) {
        level = value;
    }

    @Override
    public final void readFrom(DataInputStream pull) throws IOException {
        // Bits clear in the incoming word leave their fields, including any values set earlier,
        // unchanged.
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
        // Fields follow the flags word in bit order, so a reader must walk the bits the same way.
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

    /**
     * Written only under bit 64.
     */
    public final void setVisible(boolean value) {
        visible = value;
    }

    public final boolean isVisible() {
        return visible;
    }

    public final int getLevel() {
        return level;
    }

    /**
     * Written only under bit 2.
     */
    public final void setKind(byte value) {
        kind = value;
    }

    /**
     * Written only under bit 16.
     */
    public final void setCount(int value) {
        count = value;
    }

    /**
     * Written only under bit 256.
     */
    public final void setLocked(boolean value) {
        locked = value;
    }

    public final int getCount() {
        return count;
    }

    /**
     * Written only under bit 1.
     */
    public final void setRank(byte value) {
        rank = value;
    }

    /**
     * ORs bits in and never clears them. For example, addFlags(16 | 32) after setCount and
     * setLevel makes writeTo emit count and then level. Adding a bit twice has no further effect.
     */
    public final void addFlags(int value) {
        flags |= value;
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
}
