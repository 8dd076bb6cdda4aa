/*
 * Reads and writes a timer entry of seven optional fields, bytes and ints, behind a flags int
 * where bits 1 to 0x40 each guard one field in ascending order. readFrom and writeTo must walk the
 * bits in the same order, since nothing but the flags says which fields follow.
 */
package app.model;

import app.net.transport.Payload;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class TimerRecord extends NullRecord implements Payload {
    /**
     * Five fixed values, 0, 30, 60, 120 and 720, reached by index 0 to 4.
     */
    public static final int[] DURATIONS_SECONDS = new int[]{0, 30, 60, 120, 720};
    private byte kind;
    private int duration;
    private byte level;
    private int cooldown;
    private int bonus;
    /**
     * mode and extra start at 0, the same as Java's default for the other fields, so on a fresh
     * instance they read as 0 when bits 0x20 and 0x40 are clear.
     */
    private byte mode = 0;
    private int extra = 0;
    // each set bit marks a field that is present in the stream
    private int flags;

    public final byte getMode() {
        return this.mode;
    }

    @Override
    public final void readFrom(final DataInputStream in) throws IOException {
        // With flags 0x22 only duration and mode follow: 4 bytes of flags, 4 of duration and 1 of
        // mode, 9 bytes in all, and every other field keeps its earlier value.
        this.flags = in.readInt();
        if ((this.flags & 1) != 0) {
            this.kind = in.readByte();
        }
        if ((this.flags & 2) != 0) {
            this.duration = in.readInt();
        }
        if ((this.flags & 4) != 0) {
            this.level = in.readByte();
        }
        if ((this.flags & 8) != 0) {
            this.cooldown = in.readInt();
        }
        if ((this.flags & 0x10) != 0) {
            this.bonus = in.readInt();
        }
        if ((this.flags & 0x20) != 0) {
            this.mode = in.readByte();
        }
        if ((this.flags & 0x40) != 0) {
            this.extra = in.readInt();
        }
    }

    @Override
    public final void writeTo(final DataOutputStream out) throws IOException {
        out.writeInt(this.flags);
        if ((this.flags & 1) != 0) {
            out.writeByte(this.kind);
        }
        if ((this.flags & 2) != 0) {
            out.writeInt(this.duration);
        }
        if ((this.flags & 4) != 0) {
            out.writeByte(this.level);
        }
        if ((this.flags & 8) != 0) {
            out.writeInt(this.cooldown);
        }
        if ((this.flags & 0x10) != 0) {
            out.writeInt(this.bonus);
        }
        if ((this.flags & 0x20) != 0) {
            out.writeByte(this.mode);
        }
        if ((this.flags & 0x40) != 0) {
            out.writeInt(this.extra);
        }
    }

    public final int getDuration() {
        return this.duration;
    }

    public final int getCooldown() {
        return this.cooldown;
    }

    public final byte getLevel() {
        return this.level;
    }

    public final int getBonus() {
        return this.bonus;
    }

    public final byte getKind() {
        return this.kind;
    }

    public final int getExtra() {
        return this.extra;
    }
}
