/*
 * Carries up to six optional scalar fields behind a leading int flag word, one bit per field, from
 * bit 1 for type through bit 32 for flag. readFrom and writeTo test the bits in the same order, so
 * the byte layout depends only on flags and the field widths. On read, fields whose bit is clear
 * are neither read nor reset, and they keep any earlier value. The setters and resetType change
 * only their field and never flags.
 */
package app.codec2;

import app.net.transport.Payload;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class MessageBody implements Payload {

    private int flags;
    private byte type;
    private byte channel;
    private int timestamp;
    private short size;
    private int offset;
    private byte flag;

    @Override
    public final void readFrom(DataInputStream inputStream) throws IOException {
        // Example: flags 5 (bits 1 and 4) means the stream holds 4 flag bytes, one type byte, then
        // a 4-byte timestamp, 9 bytes in all.
        this.flags = inputStream.readInt();
        if ((this.flags & 1) != 0) {
            this.type = inputStream.readByte();
        }
        if ((this.flags & 2) != 0) {
            this.channel = inputStream.readByte();
        }
        if ((this.flags & 4) != 0) {
            this.timestamp = inputStream.readInt();
        }
        if ((this.flags & 8) != 0) {
            this.size = inputStream.readShort();
        }
        if ((this.flags & 16) != 0) {
            this.offset = inputStream.readInt();
        }
        if ((this.flags & 32) != 0) {
            this.flag = inputStream.readByte();
        }
    }

    @Override
    public final void writeTo(DataOutputStream outputStream) throws IOException {
        outputStream.writeInt(this.flags);
        if ((this.flags & 1) != 0) {
            outputStream.writeByte(this.type);
        }
        if ((this.flags & 2) != 0) {
            outputStream.writeByte(this.channel);
        }
        if ((this.flags & 4) != 0) {
            outputStream.writeInt(this.timestamp);
        }
        if ((this.flags & 8) != 0) {
            outputStream.writeShort(this.size);
        }
        if ((this.flags & 16) != 0) {
            outputStream.writeInt(this.offset);
        }
        if ((this.flags & 32) != 0) {
            outputStream.writeByte(this.flag);
        }
    }

    public final void setOffset(int offset) {
        this.offset = offset;
    }

    public final byte getFlag() {
        return this.flag;
    }

    public final byte getType() {
        return this.type;
    }

    public final void setChannel(byte channel) {
        this.channel = channel;
    }

    /**
     * Sets type to 2 without touching flags, so the value is sent only when bit 1 is already set.
     */
    public final void resetType() {
        this.type = 2;
    }

    public final short getSize() {
        return this.size;
    }

    public final byte getChannel() {
        return this.channel;
    }

    public final void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public final int getTimestamp() {
        return this.timestamp;
    }

}
