/*
 * Encodes and decodes a settings message made of an array of nested Profile records followed by a
 * version, a revision and a mode, each gated by a bit in a leading int mask. The array goes first
 * on the wire under bit 1, as a signed short count and then one length-prefixed Profile per slot,
 * with zero-length slots standing for null. Outside readFrom, markVersionPresent is the only
 * method that changes the mask, so calling setVersion and then markVersionPresent makes writeTo
 * include the version.
 */
package app.codec;

import app.net.transport.Payload;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class SettingsBlock implements Payload {
    /**
     * Bits: 1 entries, 2 version, 4 revision, 8 mode.
     */
    private int flags;
    private Profile[] entries;
    private short version;
    private short revision;
    private byte mode;

    public final short getVersion() {
        return version;
    }

    @Override
    public final void readFrom(DataInputStream stream) throws IOException {
        ByteArrayInputStream streamBuf;
        DataInputStream dataStream;
        int i;
        flags = stream.readInt();
        if ((flags & 1) != 0) {
            entries = null;
            // A count of 0 or less leaves entries null, so an empty array written below comes back
            // as null.
            short n = stream.readShort();
            if (n > 0) {
                entries = new Profile[n];
                for (i = 0; i < n; i++) {
                    // Each Profile is sliced out by its unsigned 16-bit length, so a Profile
                    // decoder cannot read past its own bytes.
                    int k = stream.readUnsignedShort();
                    if (k > 0) {
                        byte[] messageBuffer = new byte[k];
                        stream.readFully(messageBuffer);
                        streamBuf = new ByteArrayInputStream(messageBuffer);
                        dataStream = new DataInputStream(streamBuf);
                        entries[i] = null;
                        entries[i] = new Profile();
                        entries[i].readFrom(dataStream);
                        dataStream.close();
                        streamBuf.close();
                    }
                }
            }
        }

        if ((flags & 2) != 0) {
            version = stream.readShort();
        }
        if ((flags & 4) != 0) {
            revision = stream.readShort();
        }
        if ((flags & 8) != 0) {
            mode = stream.readByte();
        }
    }

    @Override
    public final void writeTo(DataOutputStream stream) throws IOException {
        ByteArrayOutputStream streamBuf;
        DataOutputStream dataStream;
        int i;
        stream.writeInt(flags);
        if ((flags & 1) != 0) {
            // A null entries array is sent as count 0.
            int n = entries == null ? 0 : entries.length;
            stream.writeShort(n);
            for (i = 0; i < n; i++) {
                if (entries[i] == null) {
                    stream.writeShort(0);
                    continue;
                }
                streamBuf = new ByteArrayOutputStream();
                dataStream = new DataOutputStream(streamBuf);
                entries[i].writeTo(dataStream);
                byte[] messageBuffer = streamBuf.toByteArray();
                dataStream.close();
                streamBuf.close();
                // The length comes before the body; for example a Profile that encodes to 6 bytes
                // is written as the short 6 followed by those 6 bytes.
                stream.writeShort(messageBuffer.length);
                stream.write(messageBuffer);
            }
        }

        if ((flags & 2) != 0) {
            stream.writeShort(version);
        }
        if ((flags & 4) != 0) {
            stream.writeShort(revision);
        }
        if ((flags & 8) != 0) {
            stream.writeByte(mode);
        }
    }

    public final void setVersion(short v) {
        version = v;
    }

    public final short getRevision() {
        return revision;
    }

    public final Profile[] getEntries() {
        return entries;
    }

    /**
     * ORs bit 2 into the mask without clearing other bits, so repeated calls have no further
     * effect and any fields already flagged by readFrom stay flagged.
     */
    public final void markVersionPresent() {
        flags |= 2;
    }
}
