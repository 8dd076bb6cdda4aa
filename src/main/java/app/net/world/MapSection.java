/*
 * Encodes one map section of an index, a level, an array of label strings and a nested TileGrid,
 * each gated by a bit of the leading presence int. Labels are written inline as UTF strings behind
 * a short count. The grid is framed as a separate block behind a short byte length, and TileGrid
 * decodes it from an in-memory stream. hasGrid reports bit 0x08 only, so the grid can be null even
 * when it returns true, because a zero frame length leaves the grid unset.
 */
package app.net.world;

import app.net.transport.Payload;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class MapSection implements Payload {
    private int index;
    private short level;
    private String[] labels;
    private TileGrid grid;
    // bit set of the fields present on the wire
    private int presence;

    public final short getLevel() {
        return level;
    }

    /**
     * A label count of 0 or less leaves labels null. When bit 0x08 is set but the framed length is
     * 0, grid is not reset and keeps its earlier value.
     */
    @Override
    public final void readFrom(final DataInputStream src) throws IOException {
        presence = src.readInt();
        if ((presence & 0x01) != 0) {
            index = src.readInt();
        }
        if ((presence & 0x02) != 0) {
            level = src.readShort();
        }
        if ((presence & 0x04) != 0) {
            labels = null;
            short length0 = src.readShort();
            if (length0 > 0) {
                labels = new String[length0];
                for (int i0 = 0; i0 < length0; i0++) {
                    labels[i0] = src.readUTF();
                }
            }
        }
        if ((presence & 0x08) != 0) {
            // nested payload, prefixed by its byte length
            int length0 = src.readUnsignedShort();
            if (length0 > 0) {
                byte[] bytes0 = new byte[length0];
                src.readFully(bytes0);
                ByteArrayInputStream ba = new ByteArrayInputStream(bytes0);
                DataInputStream da = new DataInputStream(ba);
                grid = null;
                grid = new TileGrid();
                grid.readFrom(da);
                da.close();
                ba.close();
            }
        }
    }

    @Override
    public final void writeTo(final DataOutputStream socket) throws IOException {
        socket.writeInt(presence);
        if ((presence & 0x01) != 0) {
            socket.writeInt(index);
        }
        if ((presence & 0x02) != 0) {
            socket.writeShort(level);
        }
        if ((presence & 0x04) != 0) {
            int length0 = (labels == null) ? 0 : labels.length;
            socket.writeShort(length0);
            for (int i0 = 0; i0 < length0; i0++) {
                // Null labels are written as empty strings, so they come back as "" instead of
                // null.
                socket.writeUTF(((labels[i0] == null) ? "" : labels[i0]));
            }
        }
        if ((presence & 0x08) != 0) {
            // A null grid frames as length 0; TileGrid always writes at least its 4-byte presence,
            // so a real grid never frames as 0.
            if (grid == null) {
                socket.writeShort(0);
            } else {
                ByteArrayOutputStream ba = new ByteArrayOutputStream();
                DataOutputStream da = new DataOutputStream(ba);
                grid.writeTo(da);
                byte[] bytes0 = ba.toByteArray();
                da.close();
                ba.close();
                socket.writeShort(bytes0.length);
                socket.write(bytes0);
            }
        }
    }

    public final String[] getLabels() {
        return labels;
    }

    public final int getIndex() {
        return index;
    }

    public final TileGrid getGrid() {
        return grid;
    }

    public final boolean hasGrid() {
        return (presence & 0x08) != 0;
    }
}
