/*
 * Encodes and decodes a message whose leading int mask selects which of six fields follow: tier,
 * size, count, an array of nested CharacterStats records, a byte array and an int array. readFrom
 * and writeTo walk the bits 1, 2, 4, 8, 16 and 32 in the same order, so both must change together
 * to keep the wire layout symmetric. Each nested record is encoded into its own buffer and
 * prefixed with its unsigned 16-bit length. Only readFrom assigns flags, so writeTo emits the
 * fields that were present in the last decoded message.
 */
package app.codec;

import app.data.CharacterStats;
import app.net.transport.Payload;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class ChunkData implements Payload {
    private CharacterStats[] chunks;
    private byte[] payload;
    private int[] indexes;
    private int size;
    private int count;
    private byte tier;
    /**
     * Bit mask sent as the first int of the message: 1 tier, 2 size, 4 count, 8 chunks, 16
     * payload, 32 indexes.
     */
    private int flags;

    public final void setTier(byte v) {
        tier = v;
    }

    public final void setCount(int v) {
        count = v;
    }

    @Override
    public final void readFrom(DataInputStream stream) throws IOException {
        ByteArrayInputStream streamBuf;
        DataInputStream dataStream;
        int i;
        // Fields whose bit is clear are not touched, so they keep whatever value this instance
        // held before the call.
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
            chunks = null;
            // A count of zero or less leaves chunks null, so an empty array written by writeTo
            // reads back as null.
            short n = stream.readShort();
            if (n > 0) {
                chunks = new CharacterStats[n];
                for (i = 0; i < n; i++) {
                    // Each element is framed by an unsigned 16-bit length, and a length of 0
                    // leaves that slot null, which matches how writeTo encodes null elements.
                    int k = stream.readUnsignedShort();
                    if (k > 0) {
                        byte[] messageBuffer = new byte[k];
                        // readFully reads exactly k bytes, so the nested decoder sees only its own
                        // bytes; a stream that ends early throws EOFException.
                        stream.readFully(messageBuffer);
                        streamBuf = new ByteArrayInputStream(messageBuffer);
                        dataStream = new DataInputStream(streamBuf);
                        chunks[i] = null;
                        chunks[i] = new CharacterStats();
                        chunks[i].readFrom(dataStream);
                        dataStream.close();
                        streamBuf.close();
                    }
                }
            }
        }

        if ((flags & 16) != 0) {
            payload = null;
            short n = stream.readShort();
            if (n > 0) {
                payload = new byte[n];
                for (i = 0; i < n; i++) {
                    payload[i] = stream.readByte();
                }
            }
        }
        if ((flags & 32) != 0) {
            indexes = null;
            // Counts are 2-byte values; for example flags 32 with indexes {7, 9} is encoded as the
            // int 32, the short 2, then the ints 7 and 9, 14 bytes in all.
            short n = stream.readShort();
            if (n > 0) {
                indexes = new int[n];
                for (i = 0; i < n; i++) {
                    indexes[i] = stream.readInt();
                }
            }
        }
    }

    @Override
    public final void writeTo(DataOutputStream stream) throws IOException {
        ByteArrayOutputStream streamBuf;
        DataOutputStream dataStream;
        int i;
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
            // A null array is written as count 0, which readFrom turns back into null.
            int n = chunks == null ? 0 : chunks.length;
            stream.writeShort(n);
            for (i = 0; i < n; i++) {
                if (chunks[i] == null) {
                    stream.writeShort(0);
                    continue;
                }
                // The nested record is encoded into a scratch buffer first because its length has
                // to be written before its bytes.
                streamBuf = new ByteArrayOutputStream();
                dataStream = new DataOutputStream(streamBuf);
                chunks[i].writeTo(dataStream);
                byte[] messageBuffer = streamBuf.toByteArray();
                dataStream.close();
                streamBuf.close();
                stream.writeShort(messageBuffer.length);
                stream.write(messageBuffer);
            }
        }

        if ((flags & 16) != 0) {
            int n = payload == null ? 0 : payload.length;
            stream.writeShort(n);
            for (i = 0; i < n; i++) {
                stream.writeByte(payload[i]);
            }
        }
        if ((flags & 32) != 0) {
            int n = indexes == null ? 0 : indexes.length;
            stream.writeShort(n);
            for (i = 0; i < n; i++) {
                stream.writeInt(indexes[i]);
            }
        }
    }

    public final void setPayload(byte[] v) {
        payload = v;
    }

    public final void setIndexes(int[] v) {
        indexes = v;
    }

    public final void setChunks(CharacterStats[] v) {
        chunks = v;
    }

    public final CharacterStats[] getChunks() {
        return chunks;
    }

    public final int getSize() {
        return size;
    }

    public final void setSize(int v) {
        size = v;
    }

    public final int getCount() {
        return count;
    }

    public final byte[] getPayload() {
        return payload;
    }

    public final int[] getIndexes() {
        return indexes;
    }

    public final byte getTier() {
        return tier;
    }
}
