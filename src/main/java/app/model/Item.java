/*
 * Holds one item and serializes it as a leading int presence mask followed by up to sixteen
 * fields, each written only when its bit is set. Bits 1 up to 32768 map to time, size, label,
 * weight, level, kind, attributes, speed, mode, timing, layout, extras, caption, effects, payload
 * and sprite, in that stream order. Scalars are written directly; each sub-record goes in a
 * two-byte length frame and is parsed from its own buffer. Setters only change values, so a caller
 * must also call markPresent with the matching bit before writeTo.
 */
package app.model;

import app.net.transport.Payload;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Item implements Payload {
    /**
     * Entry i of colorHexes spells the int at entry i of colorValues as eight hex digits, so the
     * two arrays must be edited together and keep the same length.
     */
    public static final int[] colorValues = { 0xffffffff, 0xff22ac38, 0xff00aeef, 0xffff00ff, 0xfffff200 };
    public static final String[] colorHexes = { "FFFFFFFF", "FF22AC38", "FF00AEEF", "FFFF00FF", "FFFFF200" };

    // Bit mask telling which fields are present in the serialized form.
    private int presence;
    private long time;
    private byte kind;
    private int level;
    /**
     * Sub-record fields stay null until a non-empty frame for them is read, and the getters return
     * null until then.
     */
    private StatRecord timing = null;
    private TimerRecord layout = null;
    private ArrayRecord extras = null;
    private Label caption = null;
    private CompositeRecord effects = null;
    private TextRecord sprite = null;
    private NamedRecord payload;
    private CurrencyRecord attributes;
    private int size;
    private byte speed;
    private String label;
    private byte mode;
    private short weight;

    public final byte getKind() {
        return kind;
    }

    public final int getLevel() {
        return level;
    }

    /**
     * Clears only the mask: field values stay, but writeTo then emits just the int 0 and a reader
     * of that stream reads nothing more.
     */
    public final void reset() {
        presence = 0;
    }

    /**
     * Does not set bit 16, so the new level is written only after markPresent(16).
     */
    public final void setLevel(int x) {
        this.level = x;
    }

    /**
     * Flags accumulate with OR, so marking the same bit twice changes nothing; reset is the only
     * way to clear bits.
     */
    public final void markPresent(int flag) {
        presence |= flag;
    }

    public final TextRecord getSprite() {
        return sprite;
    }

    public final CompositeRecord getEffects() {
        return effects;
    }

    @Override
    public final void readFrom(DataInputStream in) throws IOException {
        // The mask is replaced, not merged, and fields whose bit is clear keep whatever value they
        // had before this call.
        presence = in.readInt();
        if ((presence & 1) != 0) {
            time = in.readLong();
        }
        if ((presence & 2) != 0) {
            size = in.readInt();
        }
        if ((presence & 4) != 0) {
            // readUTF expects the two-byte length prefix that writeUTF produces on the writing
            // side.
            label = in.readUTF();
        }
        if ((presence & 8) != 0) {
            weight = in.readShort();
        }
        if ((presence & 16) != 0) {
            level = in.readInt();
        }
        if ((presence & 32) != 0) {
            kind = in.readByte();
        }
        if ((presence & 64) != 0) {
            // A zero length, as written for a null record, skips the record and leaves the field
            // as it was.
            int len = in.readUnsignedShort();
            if (len > 0) {
                byte[] data = new byte[len];
                // readFully takes all len bytes, so what follows stays in step.
                in.readFully(data);
                // The record parses from a buffer of exactly len bytes, so one that reads less
                // cannot shift the fields after it, and one that reads more hits the end of that
                // buffer with an EOFException instead of consuming the next field.
                ByteArrayInputStream bais = new ByteArrayInputStream(data);
                DataInputStream dis = new DataInputStream(bais);
                // A new record is built for each frame, so nothing from an earlier read carries
                // into it.
                attributes = null;
                attributes = new CurrencyRecord();
                attributes.readFrom(dis);
                dis.close();
                bais.close();
            }
        }
        if ((presence & 128) != 0) {
            speed = in.readByte();
        }
        if ((presence & 256) != 0) {
            mode = in.readByte();
        }
        // Timing is the record from which computeCost reads the rank and tier.
        if ((presence & 512) != 0) {
            int len = in.readUnsignedShort();
            if (len > 0) {
                byte[] data = new byte[len];
                in.readFully(data);
                ByteArrayInputStream bais = new ByteArrayInputStream(data);
                DataInputStream dis = new DataInputStream(bais);
                timing = null;
                timing = new StatRecord();
                timing.readFrom(dis);
                dis.close();
                bais.close();
            }
        }
        if ((presence & 1024) != 0) {
            int len = in.readUnsignedShort();
            if (len > 0) {
                byte[] data = new byte[len];
                in.readFully(data);
                ByteArrayInputStream bais = new ByteArrayInputStream(data);
                DataInputStream dis = new DataInputStream(bais);
                layout = null;
                layout = new TimerRecord();
                layout.readFrom(dis);
                dis.close();
                bais.close();
            }
        }
        if ((presence & 2048) != 0) {
            int len = in.readUnsignedShort();
            if (len > 0) {
                byte[] data = new byte[len];
                in.readFully(data);
                ByteArrayInputStream bais = new ByteArrayInputStream(data);
                DataInputStream dis = new DataInputStream(bais);
                extras = null;
                extras = new ArrayRecord();
                extras.readFrom(dis);
                dis.close();
                bais.close();
            }
        }
        if ((presence & 4096) != 0) {
            int len = in.readUnsignedShort();
            if (len > 0) {
                byte[] data = new byte[len];
                in.readFully(data);
                ByteArrayInputStream bais = new ByteArrayInputStream(data);
                DataInputStream dis = new DataInputStream(bais);
                caption = null;
                caption = new Label();
                caption.readFrom(dis);
                dis.close();
                bais.close();
            }
        }
        if ((presence & 8192) != 0) {
            int len = in.readUnsignedShort();
            if (len > 0) {
                byte[] data = new byte[len];
                in.readFully(data);
                ByteArrayInputStream bais = new ByteArrayInputStream(data);
                DataInputStream dis = new DataInputStream(bais);
                effects = null;
                effects = new CompositeRecord();
                effects.readFrom(dis);
                dis.close();
                bais.close();
            }
        }
        if ((presence & 16384) != 0) {
            int len = in.readUnsignedShort();
            if (len > 0) {
                byte[] data = new byte[len];
                in.readFully(data);
                ByteArrayInputStream bais = new ByteArrayInputStream(data);
                DataInputStream dis = new DataInputStream(bais);
                payload = null;
                payload = new NamedRecord();
                payload.readFrom(dis);
                dis.close();
                bais.close();
            }
        }
        // Sprite is the last field read; any bytes after its frame are left in the stream for the
        // caller.
        if ((presence & 32768) != 0) {
            int len = in.readUnsignedShort();
            if (len > 0) {
                byte[] data = new byte[len];
                in.readFully(data);
                ByteArrayInputStream bais = new ByteArrayInputStream(data);
                DataInputStream dis = new DataInputStream(bais);
                sprite = null;
                sprite = new TextRecord();
                sprite.readFrom(dis);
                dis.close();
                bais.close();
            }
        }
    }

    @Override
    public final void writeTo(DataOutputStream out) throws IOException {
        // Every write below must match the order in readFrom, since the stream carries no field
        // tags beyond this mask.
        out.writeInt(presence);
        if ((presence & 1) != 0) {
            out.writeLong(time);
        }
        if ((presence & 2) != 0) {
            out.writeInt(size);
        }
        if ((presence & 4) != 0) {
            // A null label is written as an empty string, so it reads back as "" rather than null.
            out.writeUTF(label == null ? "" : label);
        }
        if ((presence & 8) != 0) {
            out.writeShort(weight);
        }
        if ((presence & 16) != 0) {
            out.writeInt(level);
        }
        if ((presence & 32) != 0) {
            out.writeByte(kind);
        }
        if ((presence & 64) != 0) {
            // A null record still takes two bytes, a zero length, which readFrom skips.
            if (attributes == null) {
                out.writeShort(0);
            } else {
                // Serializing into a buffer first yields the byte count needed for the length
                // prefix.
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                DataOutputStream dos = new DataOutputStream(baos);
                attributes.writeTo(dos);
                byte[] data = baos.toByteArray();
                dos.close();
                baos.close();
                // The length is read back unsigned, so each record must serialize to at most 65535
                // bytes.
                out.writeShort(data.length);
                out.write(data);
            }
        }
        if ((presence & 128) != 0) {
            out.writeByte(speed);
        }
        if ((presence & 256) != 0) {
            out.writeByte(mode);
        }
        if ((presence & 512) != 0) {
            if (timing == null) {
                out.writeShort(0);
            } else {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                DataOutputStream dos = new DataOutputStream(baos);
                timing.writeTo(dos);
                byte[] data = baos.toByteArray();
                dos.close();
                baos.close();
                out.writeShort(data.length);
                out.write(data);
            }
        }
        if ((presence & 1024) != 0) {
            if (layout == null) {
                out.writeShort(0);
            } else {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                DataOutputStream dos = new DataOutputStream(baos);
                layout.writeTo(dos);
                byte[] data = baos.toByteArray();
                dos.close();
                baos.close();
                out.writeShort(data.length);
                out.write(data);
            }
        }
        if ((presence & 2048) != 0) {
            if (extras == null) {
                out.writeShort(0);
            } else {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                DataOutputStream dos = new DataOutputStream(baos);
                extras.writeTo(dos);
                byte[] data = baos.toByteArray();
                dos.close();
                baos.close();
                out.writeShort(data.length);
                out.write(data);
            }
        }
        if ((presence & 4096) != 0) {
            if (caption == null) {
                out.writeShort(0);
            } else {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                DataOutputStream dos = new DataOutputStream(baos);
                caption.writeTo(dos);
                byte[] data = baos.toByteArray();
                dos.close();
                baos.close();
                out.writeShort(data.length);
                out.write(data);
            }
        }
        if ((presence & 8192) != 0) {
            if (effects == null) {
                out.writeShort(0);
            } else {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                DataOutputStream dos = new DataOutputStream(baos);
                effects.writeTo(dos);
                byte[] data = baos.toByteArray();
                dos.close();
                baos.close();
                out.writeShort(data.length);
                out.write(data);
            }
        }
        if ((presence & 16384) != 0) {
            if (payload == null) {
                out.writeShort(0);
            } else {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                DataOutputStream dos = new DataOutputStream(baos);
                payload.writeTo(dos);
                byte[] data = baos.toByteArray();
                dos.close();
                baos.close();
                out.writeShort(data.length);
                out.write(data);
            }
        }
        // Sprite, bit 32768, is the last field; whatever is written after this belongs to the
        // enclosing stream.
        if ((presence & 32768) != 0) {
            if (sprite == null) {
                out.writeShort(0);
            } else {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                DataOutputStream dos = new DataOutputStream(baos);
                sprite.writeTo(dos);
                byte[] data = baos.toByteArray();
                dos.close();
                baos.close();
                out.writeShort(data.length);
                out.write(data);
            }
        }
    }

    public final byte getSpeed() {
        return speed;
    }

    /**
     * Null unless a non-empty timing frame has been read; computeCost returns 0 for an item whose
     * timing is null.
     */
    public final StatRecord getTiming() {
        return timing;
    }

    /**
     * Returns the byte stored under presence bit 256.
     */
    public final byte getBindState() {
        return mode;
    }

    public final short getWeight() {
        return weight;
    }

    public final TimerRecord getLayout() {
        return layout;
    }

    public final String getLabel() {
        return label;
    }

    public final int getSize() {
        return size;
    }

    public final NamedRecord getPayload() {
        return payload;
    }

    public final CurrencyRecord getAttributes() {
        return attributes;
    }

    public final Label getCaption() {
        return caption;
    }

    /**
     * Like setLevel, leaves the mask alone; bit 1 must be marked for the time to be written.
     */
    public final void setTime(long x) {
        this.time = x;
    }

    public final long getTime() {
        return time;
    }
}
