/*
 * Holds one NPC record that reads and writes itself as an int bit set followed by those of its
 * eight fields whose bits are set, in a fixed order from 0x01 variant to 0x80 hostile. The hasX
 * methods test the same bits the codec uses, letting a caller tell a field absent from the stream
 * from one sent with a default value. With no setters here, an instance gets its state, bits
 * included, only from readFrom.
 */
package app.config2;

import app.net.transport.Payload;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class NpcData implements Payload {
    private int variant;
    private byte level;
    private byte faction;
    private boolean friendly;
    private int score;
    private String nick;
    private String tagline;
    private boolean hostile;
    // bit set of the fields present on the wire
    private int flags;

    /**
     * Absent fields are skipped and keep their previous values, so a getter alone cannot show
     * whether a value came from this read; pair it with the matching hasX. Example: flags 0x21
     * reads a 4-byte variant and then a UTF nick.
     */
    @Override
    public final void readFrom(final DataInputStream src) throws IOException {
        this.flags = src.readInt();
        if ((this.flags & 0x01) != 0) {
            variant = src.readInt();
        }
        if ((this.flags & 0x02) != 0) {
            level = src.readByte();
        }
        if ((this.flags & 0x04) != 0) {
            faction = src.readByte();
        }
        if ((this.flags & 0x08) != 0) {
            friendly = src.readBoolean();
        }
        if ((this.flags & 0x10) != 0) {
            score = src.readInt();
        }
        if ((this.flags & 0x20) != 0) {
            nick = src.readUTF();
        }
        if ((this.flags & 0x40) != 0) {
            tagline = src.readUTF();
        }
        if ((this.flags & 0x80) != 0) {
            hostile = src.readBoolean();
        }
    }

    /**
     * The order of the checks must match readFrom exactly; swapping two would make a reader assign
     * bytes to the wrong fields.
     */
    @Override
    public final void writeTo(final DataOutputStream out) throws IOException {
        out.writeInt(flags);
        if ((flags & 0x01) != 0) {
            out.writeInt(variant);
        }
        if ((flags & 0x02) != 0) {
            out.writeByte(level);
        }
        if ((flags & 0x04) != 0) {
            out.writeByte(faction);
        }
        if ((flags & 0x08) != 0) {
            out.writeBoolean(friendly);
        }
        if ((flags & 0x10) != 0) {
            out.writeInt(score);
        }
        if ((flags & 0x20) != 0) {
            // Null text goes out as an empty string, so nick and tagline read back as "" rather
            // than null.
            out.writeUTF(((nick == null) ? "" : nick));
        }
        if ((flags & 0x40) != 0) {
            out.writeUTF(((tagline == null) ? "" : tagline));
        }
        if ((flags & 0x80) != 0) {
            out.writeBoolean(hostile);
        }
    }

    public final boolean isFriendly() {
        return friendly;
    }

    public final byte getFaction() {
        return faction;
    }

    public final int getScore() {
        return score;
    }

    public final boolean isHostile() {
        return hostile;
    }

    public final String getNick() {
        return nick;
    }

    public final int getVariant() {
        return variant;
    }

    public final byte getLevel() {
        return level;
    }

    public final String getTagline() {
        return tagline;
    }

    /**
     * Example: after reading flags 0x08 with friendly false, hasFriendly returns true while
     * isFriendly returns false.
     */
    public final boolean hasFriendly() {
        return (flags & 0x08) != 0;
    }

    public final boolean hasScore() {
        return (flags & 0x10) != 0;
    }

    public final boolean hasTagline() {
        return (flags & 0x40) != 0;
    }

    public final boolean hasNick() {
        return (flags & 0x20) != 0;
    }

    public final boolean hasFaction() {
        return (flags & 0x04) != 0;
    }

    public final boolean hasHostile() {
        return (flags & 0x80) != 0;
    }

    public final boolean hasVariant() {
        return (flags & 0x01) != 0;
    }

    public final boolean hasLevel() {
        return (flags & 0x02) != 0;
    }
}
