/*
 * Encodes an item record of serial, name, category, rank, tier and a list of CharacterStats parts,
 * each optional and present on the wire only when its bit in the leading flags int is set.
 * readFrom and writeTo walk the bits from 1 to 32 in the same order. Parts are wrapped in
 * length-prefixed frames so each one decodes from its own bounded buffer. The setters change only
 * field values, so addFlags must turn on the matching bits before writeTo includes those fields.
 */
package app.wire;

import app.data.CharacterStats;

import app.net.transport.Payload;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class ItemInfo implements Payload {
    private static final int HAS_SERIAL = 1;
    private static final int HAS_NAME = 2;
    private static final int HAS_CATEGORY = 4;
    private static final int HAS_RANK = 8;
    private static final int HAS_TIER = 16;
    private static final int HAS_PARTS = 32;

    /**
     * Example: 11 means serial, name and rank, so the stream holds the int 11, then an int, a UTF
     * string and a short.
     */
    private int flags;
    private int serial;
    private String name;
    private byte category;
    private short rank;
    private byte tier;
    private CharacterStats[] parts;

    public final short getRank() { return rank; }
    public final void setTier(byte v) { tier = v; }
    public final void setSerial(int v) { serial = v; }

    @Override
    public final void readFrom(DataInputStream stream) throws IOException {
        flags = stream.readInt();
        // Clear bits skip their field, leaving any earlier value in place.
        if ((flags & HAS_SERIAL) != 0) serial = stream.readInt();
        if ((flags & HAS_NAME) != 0) name = stream.readUTF();
        if ((flags & HAS_CATEGORY) != 0) category = stream.readByte();
        if ((flags & HAS_RANK) != 0) rank = stream.readShort();
        if ((flags & HAS_TIER) != 0) tier = stream.readByte();
        if ((flags & HAS_PARTS) != 0) {
            parts = null;
            // The writer sends 0 for a null or empty parts array, and any count of 0 or less reads
            // back as null.
            short n = stream.readShort();
            if (n > 0) {
                parts = new CharacterStats[n];
                for (int i = 0; i < n; i++) {
                    // A zero length stands for a null part and keeps that element null.
                    int len = stream.readUnsignedShort();
                    if (len > 0) {
                        byte[] data = new byte[len];
                        // The part's bytes are read in full before the part decodes them.
                        stream.readFully(data);
                        ByteArrayInputStream bais = new ByteArrayInputStream(data);
                        DataInputStream dis = new DataInputStream(bais);
                        parts[i] = null;
                        parts[i] = new CharacterStats();
                        parts[i].readFrom(dis);
                        dis.close();
                        bais.close();
                    }
                }
            }
        }
    }

    @Override
    public final void writeTo(DataOutputStream stream) throws IOException {
        stream.writeInt(flags);
        if ((flags & HAS_SERIAL) != 0) stream.writeInt(serial);
        // Null names go out as empty strings.
        if ((flags & HAS_NAME) != 0) stream.writeUTF((name == null) ? "" : name);
        if ((flags & HAS_CATEGORY) != 0) stream.writeByte(category);
        if ((flags & HAS_RANK) != 0) stream.writeShort(rank);
        if ((flags & HAS_TIER) != 0) stream.writeByte(tier);
        if ((flags & HAS_PARTS) != 0) {
            int n = (parts == null) ? 0 : parts.length;
            stream.writeShort(n);
            for (int i = 0; i < n; i++) {
                if (parts[i] == null) {
                    stream.writeShort(0);
                } else {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    DataOutputStream dos = new DataOutputStream(baos);
                    // The part is serialized first so that its byte count is known for the prefix
                    // written next.
                    parts[i].writeTo(dos);
                    byte[] data = baos.toByteArray();
                    dos.close();
                    baos.close();
                    stream.writeShort(data.length);
                    stream.write(data);
                }
            }
        }
    }

    public final void setRank(short v) { rank = v; }
    public final String getName() { return name; }
    public final void setCategory(byte v) { category = v; }
    /**
     * This only ORs bits in; the next readFrom replaces the whole word.
     */
    public final void addFlags(int f) { flags |= f; }

    public final byte getCategory() { return category; }
    public final byte getTier() { return tier; }
    public final CharacterStats[] getParts() { return parts; }
    public final int getSerial() { return serial; }
    /**
     * These report whether the last read or an addFlags call marked the field present.
     */
    public final boolean hasCategory() { return (flags & HAS_CATEGORY) != 0; }
    public final boolean hasParts() { return (flags & HAS_PARTS) != 0; }
}
