/*
 * Encodes seven optional fields behind an int flag word, each present only when its bit (1 through
 * 64) is set. readFrom and writeTo walk the bits in the same order. The only variable-width field
 * is label, carried in DataOutputStream's modified UTF-8 form with a two-byte length. On read,
 * absent fields keep their previous values. setScore and setWeight change their field without
 * setting its flag bit.
 */
package app.codec2;

import app.net.transport.Payload;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class MessageHeader implements Payload {

    private int flags;
    private byte kind;
    private short code;
    private int serial;
    private String label;
    private int score;
    private int total;
    private short weight;

    @Override
    public final void readFrom(DataInputStream inputStream) throws IOException {
        this.flags = inputStream.readInt();
        if ((this.flags & 1) != 0) {
            this.kind = inputStream.readByte();
        }
        if ((this.flags & 2) != 0) {
            this.code = inputStream.readShort();
        }
        if ((this.flags & 4) != 0) {
            this.serial = inputStream.readInt();
        }
        if ((this.flags & 8) != 0) {
            // readUTF reads a two-byte byte count and then that many bytes. Example: flags 9 with
            // label "ab" yields 4 + 1 + (2 + 2) = 9 bytes.
            this.label = inputStream.readUTF();
        }
        if ((this.flags & 16) != 0) {
            this.score = inputStream.readInt();
        }
        if ((this.flags & 32) != 0) {
            this.total = inputStream.readInt();
        }
        if ((this.flags & 64) != 0) {
            this.weight = inputStream.readShort();
        }
    }

    @Override
    public final void writeTo(DataOutputStream outputStream) throws IOException {
        outputStream.writeInt(this.flags);
        if ((this.flags & 1) != 0) {
            outputStream.writeByte(this.kind);
        }
        if ((this.flags & 2) != 0) {
            outputStream.writeShort(this.code);
        }
        if ((this.flags & 4) != 0) {
            outputStream.writeInt(this.serial);
        }
        if ((this.flags & 8) != 0) {
            // A null label is sent as an empty string, so it reads back as "" rather than null.
            // writeUTF throws UTFDataFormatException if the encoded text exceeds 65535 bytes.
            String text = this.label == null ? "" : this.label;
            outputStream.writeUTF(text);
        }
        if ((this.flags & 16) != 0) {
            outputStream.writeInt(this.score);
        }
        if ((this.flags & 32) != 0) {
            outputStream.writeInt(this.total);
        }
        if ((this.flags & 64) != 0) {
            outputStream.writeShort(this.weight);
        }
    }

    public final short getCode() {
        return this.code;
    }

    public final int getTotal() {
        return total;
    }

    public final void setScore(int score) {
        this.score = score;
    }

    public final String getLabel() {
        return this.label;
    }

    public final int getScore() {
        return this.score;
    }

    public final byte getKind() {
        return this.kind;
    }

    public final void setWeight(short weight) {
        this.weight = weight;
    }

    public final short getWeight() {
        return this.weight;
    }
}
