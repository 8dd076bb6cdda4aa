/*
 * Encodes and decodes a record with a tier, size, count, one nested CharacterStats, a level and an
 * offset, each gated by bits 1 through 32 of a leading int mask. readFrom and writeTo must list
 * the fields in the same order, because the layout carries no tags beyond that mask. The nested
 * record is prefixed with an unsigned-short length so the reader can slice out exactly its bytes.
 * The has-methods report presence from the mask captured by the last readFrom, which lets callers
 * tell an absent field from a zero one.
 */
package app.codec;

import app.data.CharacterStats;
import app.net.transport.Payload;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class ChunkRecord implements Payload {
    private CharacterStats chunk;
    private int size;
    private int count;
    private int offset;
    private byte tier;
    private byte level;
    /**
     * Presence mask. Only readFrom assigns it, so writeTo reproduces the field set of the last
     * decoded message.
     */
    private int flags;

    public final CharacterStats getChunk() {
        return chunk;
    }

    @Override
    public final void readFrom(DataInputStream stream) throws IOException {
        ByteArrayInputStream streamBuf;
        DataInputStream dataStream;
        flags = stream.readInt();
        if ((flags & 1) != 0) {
            tier = stream.readByte();
        }
        if ((flags & 2) != 0) {
            size = stream.readInt();
        }
        if ((flags & 4) != 0) {
            count = stream.readInt();
        }
        if ((flags & 8) != 0) {
            // Length 0 means the writer had no chunk; chunk then keeps its prior value and is not
            // cleared.
            int k = stream.readUnsignedShort();
            if (k > 0) {
                byte[] messageBuffer = new byte[k];
                stream.readFully(messageBuffer);
                streamBuf = new ByteArrayInputStream(messageBuffer);
                dataStream = new DataInputStream(streamBuf);
                chunk = null;
                chunk = new CharacterStats();
                chunk.readFrom(dataStream);
                dataStream.close();
                streamBuf.close();
            }
        }
        // Level and offset come after the variable-length chunk, so reading them depends on the
        // chunk's length being consumed exactly.
        if ((flags & 16) != 0) {
            level = stream.readByte();
        }
        if ((flags & 32) != 0) {
            offset = stream.readInt();
        }
    }

    @Override
    public final void writeTo(DataOutputStream stream) throws IOException {
        ByteArrayOutputStream streamBuf;
        DataOutputStream dataStream;
        stream.writeInt(flags);
        if ((flags & 1) != 0) {
            stream.writeByte(tier);
        }
        if ((flags & 2) != 0) {
            stream.writeInt(size);
        }
        if ((flags & 4) != 0) {
            stream.writeInt(count);
        }
        if ((flags & 8) != 0) {
            // A null chunk is sent as a zero length with no body.
            if (chunk == null) {
                stream.writeShort(0);
            } else {
                streamBuf = new ByteArrayOutputStream();
                dataStream = new DataOutputStream(streamBuf);
                chunk.writeTo(dataStream);
                byte[] messageBuffer = streamBuf.toByteArray();
                dataStream.close();
                streamBuf.close();
                stream.writeShort(messageBuffer.length);
                stream.write(messageBuffer);
            }
        }
        if ((flags & 16) != 0) {
            stream.writeByte(level);
        }
        if ((flags & 32) != 0) {
            stream.writeInt(offset);
        }
    }

    public final int getSize() {
        return size;
    }

    public final int getCount() {
        return count;
    }

    public final byte getLevel() {
        return level;
    }

    public final int getOffset() {
        return offset;
    }

    public final byte getTier() {
        return tier;
    }

    /**
     * Example: a mask of 13 (1|4|8) makes hasTier, hasCount and hasChunk true and hasSize false.
     */
    public final boolean hasCount() {
        return (flags & 4) != 0;
    }

    public final boolean hasChunk() {
        return (flags & 8) != 0;
    }

    public final boolean hasSize() {
        return (flags & 2) != 0;
    }

    public final boolean hasTier() {
        return (flags & 1) != 0;
    }
}
