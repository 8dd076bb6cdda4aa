/*
 * Holds one record whose fields are each optional on the wire, chosen by bits of a leading int
 * mask. readFrom and writeTo visit fields in one fixed order (number 1, label 2, kind 4, level 8,
 * note 16, enabled 32, code 64), so the two methods must change together. Setters change only
 * field values. The mask changes only through readFrom, clearFlags and enableNumber.
 */
package app.data;

import app.net.transport.Payload;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Item implements Payload {

    private boolean enabled;
    private byte kind;
    private byte level;
    private short code;
    private int number;
    private String label;
    private String note;
    // bitmask telling which of the fields above are present on the wire
    private int flags;

    @Override
    public final void readFrom(DataInputStream input) throws IOException {
        this.flags = input.readInt();

        // Fields whose bit is clear are not touched. They keep their previous value, which on a
        // fresh instance is 0, false or null, and that is what the getters then return.
        if ((this.flags & 1) != 0) {
            this.number = input.readInt();
        }

        if ((this.flags & 2) != 0) {
            this.label = input.readUTF();
        }

        if ((this.flags & 4) != 0) {
            this.kind = input.readByte();
        }

        if ((this.flags & 8) != 0) {
            this.level = input.readByte();
        }

        if ((this.flags & 16) != 0) {
            this.note = input.readUTF();
        }

        if ((this.flags & 32) != 0) {
            this.enabled = input.readBoolean();
        }

        if ((this.flags & 64) != 0) {
            this.code = input.readShort();
        }
    }

    @Override
    public final void writeTo(DataOutputStream output) throws IOException {
        output.writeInt(this.flags);

        if ((this.flags & 1) != 0) {
            output.writeInt(this.number);
        }

        if ((this.flags & 2) != 0) {
            // A null label is sent as an empty string, so it reads back as "" rather than null.
            output.writeUTF((this.label == null) ? "" : this.label);
        }

        if ((this.flags & 4) != 0) {
            output.writeByte(this.kind);
        }

        if ((this.flags & 8) != 0) {
            output.writeByte(this.level);
        }

        if ((this.flags & 16) != 0) {
            output.writeUTF((this.note == null) ? "" : this.note);
        }

        if ((this.flags & 32) != 0) {
            output.writeBoolean(this.enabled);
        }

        if ((this.flags & 64) != 0) {
            output.writeShort(this.code);
        }
    }

    /**
     * Does not set bit 16, so the note is written only if the mask already has that bit.
     */
    public final void setNote(String text) {
        this.note = text;
    }

    public final void setCode(short val) {
        this.code = val;
    }

    public final void setEnabled(boolean flag) {
        this.enabled = flag;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final String getLabel() {
        return label;
    }

    public final byte getLevel() {
        return level;
    }

    public final byte getKind() {
        return kind;
    }

    public final String getNote() {
        return note;
    }

    public final int getNumber() {
        return number;
    }

    public final short getCode() {
        return code;
    }

    /**
     * Reports whether bit 16 is in the mask, independent of whether note is null.
     */
    public final boolean hasNote() {
        return (this.flags & 16) != 0;
    }

    public final boolean hasCode() {
        return (this.flags & 64) != 0;
    }

    public final boolean hasEnabled() {
        return (this.flags & 32) != 0;
    }

    /**
     * Calling this and then enableNumber gives mask 1, and writeTo then emits 8 bytes: the mask
     * and the number.
     */
    public final void clearFlags() {
        this.flags = 0;
    }

    public final void enableNumber() {
        this.flags |= 1;
    }
}
