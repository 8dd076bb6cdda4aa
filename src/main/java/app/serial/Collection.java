/*
 * Reads and writes a bit-flagged record holding an index, a label and an array of LayoutBlock
 * entries over Data streams. The leading flags int selects which fields follow, in the order index
 * (0x1), label (0x2), groups (0x4). Fields whose bit is clear are neither written nor assigned on
 * read. The class offers only getters, so its content comes from readFrom.
 */
package app.serial;

import app.layout.LayoutBlock;
import app.net.transport.Payload;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Collection implements Payload {

    private String label;
    private LayoutBlock[] groups;
    private int index;
    private int flags;


    public final int getIndex() {
        return index;
    }

    @Override
    public final void readFrom(DataInputStream stream) throws IOException {
        flags = stream.readInt();

        if ((flags & 0x1) != 0) {
            index = stream.readInt();
        }

        if ((flags & 0x2) != 0) {
            label = stream.readUTF();
        }

        if ((flags & 0x4) != 0) {
            groups = null;
            int limit;
            // The count is read as a signed short, and zero or less leaves groups null. Each slot
            // then has its own length frame, and a zero-length frame leaves that slot null, so
            // positions survive a round trip. Example: count 2 with frames of 0 and 12 bytes gives
            // [null, block].
            if ((limit = stream.readShort()) > 0) {
                groups = new LayoutBlock[limit];

                for (int i = 0; i < limit; ++i) {
                    int length;
                    if ((length = stream.readUnsignedShort()) > 0) {
                        byte[] bytes = new byte[length];
                        // Blocks until all length bytes of the frame have arrived.
                        stream.readFully(bytes);

                        ByteArrayInputStream buffer = new ByteArrayInputStream(bytes);
                        DataInputStream dio = new DataInputStream(buffer);

                        groups[i] = null;
                        groups[i] = new LayoutBlock();
                        groups[i].readFrom(dio);

                        dio.close();
                        buffer.close();
                    }
                }
            }
        }
    }

    @Override
    public final void writeTo(DataOutputStream stream) throws IOException {
        stream.writeInt(flags);

        if ((flags & 0x1) != 0) {
            stream.writeInt(index);
        }

        if ((flags & 0x2) != 0) {
            // A null label is sent as an empty string, so it reads back as "" rather than null.
            stream.writeUTF((label == null) ? "" : label);
        }

        if ((flags & 0x4) != 0) {
            LayoutBlock[] container;
            // A null array is sent as count 0, which the reader turns back into null.
            int limit = ((container = groups) == null) ? 0 : container.length;
            stream.writeShort(limit);

            for (int i = 0; i < limit; ++i) {
                if (groups[i] == null) {
                    stream.writeShort(0);
                } else {
                    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                    DataOutputStream dio = new DataOutputStream(buffer);
                    groups[i].writeTo(dio);
                    byte[] bytes = buffer.toByteArray();

                    dio.close();
                    buffer.close();
                    stream.writeShort(bytes.length);
                    stream.write(bytes);
                }
            }
        }
    }

    public final LayoutBlock[] getGroups() {
        return groups;
    }

    public final String getLabel() {
        return label;
    }
}
