/*
 * Holds one item record and converts it to and from a binary stream, where a leading int bit set
 * says which of nine fields follow. readFrom and writeTo walk the same bits in the same order,
 * from 0x01 weight to 0x100 equipped, so a field takes space in the stream only when its bit is
 * set. The two methods must stay in step for a written record to read back correctly. The
 * accessors change field values only: in this class only readFrom assigns flags, so a value set
 * through a setter is written only if an earlier read left its bit on.
 */
package app.config2;

import app.net.transport.Payload;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class ItemData implements Payload {
    private short weight;
    private int value;
    private byte kind;
    private byte tier;
    private boolean stackable;
    private int amount;
    private String label;
    private String description;
    private boolean equipped;
    // bit set of the fields present on the wire
    private int flags;

    public final byte getTier() {
        return tier;
    }

    public final void setKind(final byte kind0) {
        kind = kind0;
    }

    public final void setAmount(final int amount0) {
        amount = amount0;
    }

    /**
     * A field whose bit is clear is not read and keeps whatever value this object already held, so
     * reusing one instance for several reads can carry values over. Example: flags 0x05 consumes 4
     * bytes of flags, a 2-byte weight and a 1-byte kind, seven bytes in all.
     */
    @Override
    public final void readFrom(final DataInputStream src) throws IOException {
        flags = src.readInt();
        if ((flags & 0x01) != 0) {
            weight = src.readShort();
        }
        if ((flags & 0x02) != 0) {
            value = src.readInt();
        }
        if ((flags & 0x04) != 0) {
            kind = src.readByte();
        }
        if ((flags & 0x08) != 0) {
            tier = src.readByte();
        }
        if ((flags & 0x10) != 0) {
            stackable = src.readBoolean();
        }
        if ((flags & 0x20) != 0) {
            amount = src.readInt();
        }
        if ((flags & 0x40) != 0) {
            label = src.readUTF();
        }
        if ((flags & 0x80) != 0) {
            description = src.readUTF();
        }
        if ((flags & 0x100) != 0) {
            equipped = src.readBoolean();
        }
    }

    /**
     * For the same flags, writes exactly the bytes that readFrom consumes, field by field in the
     * same bit order.
     */
    @Override
    public final void writeTo(final DataOutputStream out) throws IOException {
        out.writeInt(flags);
        if ((flags & 0x01) != 0) {
            out.writeShort(weight);
        }
        if ((flags & 0x02) != 0) {
            out.writeInt(value);
        }
        if ((flags & 0x04) != 0) {
            out.writeByte(kind);
        }
        if ((flags & 0x08) != 0) {
            out.writeByte(tier);
        }
        if ((flags & 0x10) != 0) {
            out.writeBoolean(stackable);
        }
        if ((flags & 0x20) != 0) {
            out.writeInt(amount);
        }
        if ((flags & 0x40) != 0) {
            // A null label is written as an empty string, so it reads back as "" rather than null;
            // writeUTF throws an exception once the encoded text exceeds 65535 bytes.
            out.writeUTF(((label == null) ? "" : label));
        }
        if ((flags & 0x80) != 0) {
            out.writeUTF(((description == null) ? "" : description));
        }
        if ((flags & 0x100) != 0) {
            out.writeBoolean(equipped);
        }
    }

    public final void setDescription(final String description0) {
        description = description0;
    }

    public final void setEquipped(final boolean equipped0) {
        equipped = equipped0;
    }

    public final byte getKind() {
        return kind;
    }

    public final void setTier(final byte tier0) {
        tier = tier0;
    }

    public final void setValue(final int value0) {
        value = value0;
    }

    public final void setLabel(final String label0) {
        label = label0;
    }

    public final void setStackable(final boolean stackable0) {
        stackable = stackable0;
    }

    public final String getLabel() {
        return label;
    }

    public final int getAmount() {
        return amount;
    }

    public final boolean isStackable() {
        return stackable;
    }

    public final String getDescription() {
        return description;
    }

    public final int getValue() {
        return value;
    }

    public final boolean isEquipped() {
        return equipped;
    }

    /**
     * Zeroes the value only; bit 0x01 stays as it was, so when that bit is set writeTo still emits
     * a weight, now 0.
     */
    public final void clearWeight() {
        weight = 0;
    }
}
