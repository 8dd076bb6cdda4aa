/*
 * Encodes and decodes a record of up to three optional fields, a string array, a byte array and a
 * single mode byte, each guarded by one bit (1, 2, 4) of a leading int of presence flags. readFrom
 * and writeTo process the bits in the same order. presenceFlags starts at zero, and outside
 * readFrom only setModePresent changes it. A locally built record therefore sends the mode only
 * after setModePresent has been called; setMode alone changes the value but not what is written.
 */
package app.layout;

import app.net.transport.Payload;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class TextRecord implements Payload {
    private String[] labels = null;
    private byte[]   codes  = null;
    /**
     * Defaults to 0, and readFrom overwrites it only when bit 4 is set.
     */
    private byte     mode   = (byte) 0;
    // Bitmask telling which fields are present in the serialized form.
    private int      presenceFlags;

    public final void setMode(byte value) {
        this.mode = value;
    }

    @Override
    public final void readFrom(DataInputStream input) throws IOException {
        this.presenceFlags = input.readInt();

        if ((this.presenceFlags & 1) != 0) {
            this.labels = null;
            // A zero or negative count leaves labels null.
            short count = input.readShort();
            if (count > 0) {
                this.labels = new String[count];
                for (int index = 0; index < count; index++) {
                    // Each label is a modified-UTF-8 string with its own two-byte length prefix.
                    this.labels[index] = input.readUTF();
                }
            }
        }
        if ((this.presenceFlags & 2) != 0) {
            this.codes = null;
            short count = input.readShort();
            if (count > 0) {
                this.codes = new byte[count];
                for (int index = 0; index < count; index++) {
                    this.codes[index] = input.readByte();
                }
            }
        }
        if ((this.presenceFlags & 4) != 0) {
            this.mode = input.readByte();
        }
    }

    @Override
    public final void writeTo(DataOutputStream output) throws IOException {
        output.writeInt(this.presenceFlags);

        if ((this.presenceFlags & 1) != 0) {
            // A null array is written as count 0, which reads back as null.
            int count = this.labels == null ? 0 : this.labels.length;
            output.writeShort(count);
            for (int index = 0; index < count; index++) {
                // Null labels are sent as empty strings and so come back as empty strings.
                output.writeUTF(this.labels[index] == null ? "" : this.labels[index]);
            }
        }
        if ((this.presenceFlags & 2) != 0) {
            int count = this.codes == null ? 0 : this.codes.length;
            output.writeShort(count);
            for (int index = 0; index < count; index++) {
                // Codes are written one byte each with no per-element prefix, so three codes take
                // the two-byte count plus three bytes.
                output.writeByte(this.codes[index]);
            }
        }
        if ((this.presenceFlags & 4) != 0) {
            output.writeByte(this.mode);
        }
    }

    public final String[] getLabels() {
        return this.labels;
    }

    public final byte[]   getCodes() {
        return this.codes;
    }

    /**
     * Must be called before writeTo for the mode to be sent; the bit stays set until a later
     * readFrom replaces the flags.
     */
    public final void setModePresent() {
        this.presenceFlags |= 4;
    }
}
