/*
 * Encodes a flag word and up to seven optional parts, each present only when its bit from 1 to 64
 * is set: kind, a counted list of strings, two ints, a boolean, a level byte and a counted list of
 * shorts. Unlike the object lists in the other payloads, strings and shorts are stored inline with
 * no per-element size prefix. readFrom and writeTo walk the bits in the same order. On read, parts
 * whose bit is clear keep their earlier or default values.
 */
package app.stats;

import app.net.transport.Payload;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class FlaggedStats implements Payload {

    private int flags;
    private short[] codes;
	public static final String[] labels = { "生命", "普通攻击", "普通防御",
			"绝技攻击", "绝技防御", "内功攻击", "内功防御", "暴击", "闪避", "命中", "格挡", "破击",
			"韧性", "必杀" };
    private byte kind = 0;
    private String[] names = null;
    private int count = 0;
    private int amount = 0;
    private boolean enabled = false;
    private byte level;

    @Override
    public final void readFrom(DataInputStream inputStream) throws IOException {
        this.flags = inputStream.readInt();
        if ((this.flags & 1) != 0) {
            this.kind = inputStream.readByte();
        }
        if ((this.flags & 2) != 0) {
            // names is reset before its count is read, so a count of 0 or less leaves it null.
            // Each element then costs a two-byte length plus its modified UTF-8 bytes.
            this.names = null;
            short length = inputStream.readShort();
            if (length > 0) {
                this.names = new String[length];
                for (int i = 0; i < length; i++) {
                    this.names[i] = inputStream.readUTF();
                }
            }
        }
        if ((this.flags & 4) != 0) {
            this.count = inputStream.readInt();
        }
        if ((this.flags & 8) != 0) {
            this.amount = inputStream.readInt();
        }
        if ((this.flags & 16) != 0) {
            this.enabled = inputStream.readBoolean();
        }
        if ((this.flags & 32) != 0) {
            this.level = inputStream.readByte();
        }
        if ((this.flags & 64) != 0) {
            // codes holds raw two-byte values back to back. Example: three codes take 2 + 3 × 2 =
            // 8 bytes, a count followed by three shorts.
            this.codes = null;
            short length = inputStream.readShort();
            if (length > 0) {
                this.codes = new short[length];
                for (int i = 0; i < length; i++) {
                    this.codes[i] = inputStream.readShort();
                }
            }
        }
    }

    @Override
    public final void writeTo(DataOutputStream outputStream) throws IOException {
        outputStream.writeInt(this.flags);
        if ((this.flags & 1) != 0) {
            outputStream.writeByte(this.kind);
        }
        if ((this.flags & 2) != 0) {
            int length = this.names == null ? 0 : this.names.length;
            outputStream.writeShort(length);
            for (int i = 0; i < length; i++) {
                // A null name is sent as an empty string, so it reads back as "" instead of null.
                String text = this.names[i] == null ? "" : this.names[i];
                outputStream.writeUTF(text);
            }
        }
        if ((this.flags & 4) != 0) {
            outputStream.writeInt(this.count);
        }
        if ((this.flags & 8) != 0) {
            outputStream.writeInt(this.amount);
        }
        if ((this.flags & 16) != 0) {
            outputStream.writeBoolean(this.enabled);
        }
        if ((this.flags & 32) != 0) {
            outputStream.writeByte(this.level);
        }
        if ((this.flags & 64) != 0) {
            // A null array goes out as count 0 and reads back as null.
            int length = this.codes == null ? 0 : this.codes.length;
            outputStream.writeShort(length);
            for (int i = 0; i < length; i++) {
                outputStream.writeShort(this.codes[i]);
            }
        }
    }

    public final byte getKind() {
        return this.kind;
    }

    public final String[] getNames() {
        return this.names;
    }

    public final int getCount() {
        return this.count;
    }

    public final int getAmount() {
        return this.amount;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final byte getLevel() {
        return this.level;
    }

    public final short[] getCodes() {
        return this.codes;
    }

}
