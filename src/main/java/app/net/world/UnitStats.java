/*
 * Holds the stats of one unit, thirteen fields from a serial number to a caption, and reads and
 * writes them behind an int mask whose bits 0x01 to 0x1000 each gate one field in a fixed order.
 * The two codec methods must keep that order in step, since the stream carries no field tags
 * beyond the mask. Apart from readFrom, clearMask and markSerial are the only methods here that
 * change the mask, so setTier alone does not cause the tier to be sent.
 */
package app.net.world;

import app.net.transport.Payload;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class UnitStats implements Payload {
    private int serial;
    private String title;
    private byte tier;
    private short power;
    private int speed;
    private byte rank;
    private short[] slots;
    private String note;
    private int health;
    private int range;
    private int portraitId;
    private boolean active;
    private String caption;
    // bit set of the fields present on the wire
    private int mask;

    public final byte getRank() {
        return rank;
    }

    public final void setTier(final byte tier0) {
        tier = tier0;
    }

    /**
     * Fields whose bits are clear keep their prior values. The slots array is reset to null before
     * its count is read, so a count of 0 leaves it null rather than empty. Example: mask 0x0C
     * reads a 1-byte tier and then a 2-byte power, 7 bytes including the mask.
     */
    @Override
    public final void readFrom(final DataInputStream src) throws IOException {
        mask = src.readInt();
        if ((mask & 0x01) != 0) {
            serial = src.readInt();
        }
        if ((mask & 0x02) != 0) {
            title = src.readUTF();
        }
        if ((mask & 0x04) != 0) {
            tier = src.readByte();
        }
        if ((mask & 0x08) != 0) {
            power = src.readShort();
        }
        if ((mask & 0x10) != 0) {
            speed = src.readInt();
        }
        if ((mask & 0x20) != 0) {
            rank = src.readByte();
        }
        if ((mask & 0x40) != 0) {
            slots = null;
            short length0 = src.readShort();
            if (length0 > 0) {
                slots = new short[length0];
                for (int i0 = 0; i0 < length0; i0++) {
                    slots[i0] = src.readShort();
                }
            }
        }
        if ((mask & 0x80) != 0) {
            note = src.readUTF();
        }
        if ((mask & 0x100) != 0) {
            health = src.readInt();
        }
        if ((mask & 0x200) != 0) {
            range = src.readInt();
        }
        if ((mask & 0x400) != 0) {
            portraitId = src.readInt();
        }
        if ((mask & 0x800) != 0) {
            active = src.readBoolean();
        }
        if ((mask & 0x1000) != 0) {
            caption = src.readUTF();
        }
    }

    @Override
    public final void writeTo(final DataOutputStream socket) throws IOException {
        socket.writeInt(mask);
        if ((mask & 0x01) != 0) {
            socket.writeInt(serial);
        }
        if ((mask & 0x02) != 0) {
            // Null strings in title, note and caption go out as empty strings and read back as "".
            socket.writeUTF(((title == null) ? "" : title));
        }
        if ((mask & 0x04) != 0) {
            socket.writeByte(tier);
        }
        if ((mask & 0x08) != 0) {
            socket.writeShort(power);
        }
        if ((mask & 0x10) != 0) {
            socket.writeInt(speed);
        }
        if ((mask & 0x20) != 0) {
            socket.writeByte(rank);
        }
        if ((mask & 0x40) != 0) {
            // A null slots array and an empty one both go out as count 0; otherwise 2 bytes per
            // slot follow the count.
            int length0 = (slots == null) ? 0 : slots.length;
            socket.writeShort(length0);
            for (int i0 = 0; i0 < length0; i0++) {
                socket.writeShort(slots[i0]);
            }
        }
        if ((mask & 0x80) != 0) {
            socket.writeUTF(((note == null) ? "" : note));
        }
        if ((mask & 0x100) != 0) {
            socket.writeInt(health);
        }
        if ((mask & 0x200) != 0) {
            socket.writeInt(range);
        }
        if ((mask & 0x400) != 0) {
            socket.writeInt(portraitId);
        }
        if ((mask & 0x800) != 0) {
            socket.writeBoolean(active);
        }
        if ((mask & 0x1000) != 0) {
            socket.writeUTF(((caption == null) ? "" : caption));
        }
    }

    public final int getSpeed() {
        return speed;
    }

    public final short getPower() {
        return power;
    }

    public final int getRange() {
        return range;
    }

    public final int getHealth() {
        return health;
    }

    public final String getNote() {
        return note;
    }

    public final short[] getSlots() {
        return slots;
    }

    public final boolean isActive() {
        return active;
    }

    public final String getCaption() {
        return caption;
    }

    public final String getTitle() {
        return title;
    }

    public final int getPortraitId() {
        return portraitId;
    }

    public final int getSerial() {
        return serial;
    }

    public final byte getTier() {
        return tier;
    }

    /**
     * Afterwards writeTo emits only a 4-byte mask of 0 and no fields, whatever values are set.
     */
    public final void clearMask() {
        mask = 0;
    }

    /**
     * Sets only bit 0x01; after clearMask this makes writeTo send just the mask and the 4-byte
     * serial, 8 bytes in all.
     */
    public final void markSerial() {
        mask = (mask | 0x01);
    }
}
