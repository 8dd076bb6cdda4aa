/*
 * Decodes and encodes an inventory message. A leading int mask says which of four optional
 * sections follow: a version int (bit 1), two arrays of CharacterStats (bits 2 and 4) and an array
 * of shorts (bit 8). readFrom and writeTo walk the sections in the same fixed order, so the bytes
 * line up only if both sides use the same mask. Each CharacterStats is carried as an
 * unsigned-short length followed by that many bytes, and is decoded from its own stream so one
 * entry cannot read into the next. Sections whose bit is clear are neither read nor reset.
 */
package app.bundle;

import app.data.CharacterStats;
import app.net.transport.Payload;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class InventoryData implements Payload {
    /**
     * Only readFrom assigns this bit set, and writeTo replays it unchanged, so an instance writes
     * back exactly the sections it received.
     */
    private int mask;

    private int version;
    private CharacterStats[] items;
    private CharacterStats[] extras;
    private short[] codes;

    public InventoryData() {
    }

    @Override
    public final void readFrom(DataInputStream pull) throws IOException {
        // Example: a mask of 11 (bits 1, 2 and 8) reads the version, then the items, then the
        // codes, and skips the extras.
        this.mask = pull.readInt();
        if ((mask & 1) != 0) {
            version = pull.readInt();
        }
        if ((mask & 2) != 0) {
            items = null;
            // The count is a signed short, so zero or a negative value leaves items null; writeTo
            // sends zero for a null array.
            short itemLength = pull.readShort();
            if (itemLength > 0) {
                items = new CharacterStats[itemLength];
                for (int i = 0; i < itemLength; i++) {
                    int byteLength = pull.readUnsignedShort();
                    // A zero length marks a null entry, the same marker writeTo emits for a null
                    // slot, so that slot stays null.
                    if (byteLength > 0) {
                        byte[] itemBytes = new byte[byteLength];
                        // Reads until the buffer is full, so the stream stays in step.
                        pull.readFully(itemBytes);
                        // The entry is decoded from its own buffer, so CharacterStats.readFrom
                        // sees only its own bytes.
                        ByteArrayInputStream bais = new ByteArrayInputStream(itemBytes);
                        DataInputStream dis = new DataInputStream(bais);
                        items[i] = null;
                        items[i] = new CharacterStats();
                        items[i].readFrom(dis);
                        dis.close();
                        bais.close();
                    }
                }
            }
        }
        if ((mask & 4) != 0) {
            extras = null;
            short itemLength = pull.readShort();
            if (itemLength > 0) {
                extras = new CharacterStats[itemLength];
                for (int i = 0; i < itemLength; i++) {
                    // Same framing as items: a zero length leaves the slot null.
                    int byteLength = pull.readUnsignedShort();
                    if (byteLength > 0) {
                        byte[] itemBytes = new byte[byteLength];
                        pull.readFully(itemBytes);
                        ByteArrayInputStream bais = new ByteArrayInputStream(itemBytes);
                        DataInputStream dis = new DataInputStream(bais);
                        extras[i] = null;
                        extras[i] = new CharacterStats();
                        extras[i].readFrom(dis);
                        dis.close();
                        bais.close();
                    }
                }
            }
        }
        // Codes are plain shorts with no per-entry length prefix.
        if ((mask & 8) != 0) {
            codes = null;
            short itemLength = pull.readShort();
            if (itemLength > 0) {
                codes = new short[itemLength];
                for (int i = 0; i < itemLength; i++) {
                    codes[i] = pull.readShort();
                }
            }
        }
    }

    @Override
    public final void writeTo(DataOutputStream push) throws IOException {
        push.writeInt(mask);
        if ((mask & 1) != 0) {
            push.writeInt(version);
        }
        if ((mask & 2) != 0) {
            // A null array is written as a zero count, which the reader turns back into null.
            int count = items == null ? 0 : items.length;
            push.writeShort(count);
            for (int i = 0; i < count; i++) {
                if (items[i] == null) {
                    push.writeShort(0);
                } else {
                    // The entry is serialized to a buffer first because its length must be written
                    // before its bytes.
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    DataOutputStream dos = new DataOutputStream(baos);
                    items[i].writeTo(dos);
                    byte[] itemBytes = baos.toByteArray();
                    dos.close();
                    baos.close();
                    // The length goes out as a short and is read back as unsigned.
                    push.writeShort((short) itemBytes.length);
                    push.write(itemBytes);
                }
            }
        }
        if ((mask & 4) != 0) {
            int count = extras == null ? 0 : extras.length;
            push.writeShort(count);
            for (int i = 0; i < count; i++) {
                if (extras[i] == null) {
                    push.writeShort(0);
                } else {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    DataOutputStream dos = new DataOutputStream(baos);
                    extras[i].writeTo(dos);
                    byte[] itemBytes = baos.toByteArray();
                    dos.close();
                    baos.close();
                    push.writeShort((short) itemBytes.length);
                    push.write(itemBytes);
                }
            }
        }
        if ((mask & 8) != 0) {
            int count = codes == null ? 0 : codes.length;
            push.writeShort(count);
            for (int i = 0; i < count; i++) {
                push.writeShort(codes[i]);
            }
        }
    }

    public final CharacterStats[] getItems() {
        return items;
    }

    public final CharacterStats[] getExtras() {
        return extras;
    }

    public final int getVersion() {
        return version;
    }
}
