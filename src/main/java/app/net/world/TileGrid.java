/*
 * Serializes a two-level jagged array of UnitStats cells plus a flat int array of counts, each
 * gated by one bit of the leading presence int. The cells go out row by row: a short row count,
 * then for each row a short cell count, then for each cell a short byte length followed by the
 * bytes that UnitStats encodes and decodes itself. Both arrays use the same convention: a count of
 * zero covers null and empty alike, and it reads back as null.
 */
package app.net.world;

import app.net.transport.Payload;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class TileGrid implements Payload {
    private UnitStats[][] cells;
    private int[] counts;
    // bit set of the fields present on the wire
    private int presence;

    /**
     * On read, a row whose count is 0 stays null in cells, and a cell framed as length 0 stays
     * null within its row. UnitStats always writes at least its 4-byte mask, so a zero length
     * comes only from a null cell. Example: presence 0x01, row count 2, a first row of count 1
     * holding a 20-byte cell and a second row of count 0 rebuild cells as [[cell], null].
     */
    @Override
    public final void readFrom(final DataInputStream src) throws IOException {
        presence = src.readInt();
        if ((presence & 0x01) != 0) {
            cells = null;
            short length0 = src.readShort();
            if (length0 > 0) {
                cells = new UnitStats[length0][];
                for (int i0 = 0; i0 < length0; i0++) {
                    short length1 = src.readShort();
                    if (length1 > 0) {
                        cells[i0] = new UnitStats[length1];
                        for (int i1 = 0; i1 < length1; i1++) {
                            // each cell is a nested payload, prefixed by its byte length
                            int length2 = src.readUnsignedShort();
                            if (length2 > 0) {
                                byte[] bytes0 = new byte[length2];
                                src.readFully(bytes0);
                                // Each cell's bytes are read in full first, so the outer stream
                                // moves by exactly the framed length however much UnitStats
                                // consumes.
                                ByteArrayInputStream ba = new ByteArrayInputStream(bytes0);
                                DataInputStream da = new DataInputStream(ba);
                                cells[i0][i1] = null;
                                cells[i0][i1] = new UnitStats();
                                cells[i0][i1].readFrom(da);
                                da.close();
                                ba.close();
                            }
                        }
                    }
                }
            }
        }
        if ((presence & 0x02) != 0) {
            counts = null;
            short length0 = src.readShort();
            if (length0 > 0) {
                counts = new int[length0];
                for (int i0 = 0; i0 < length0; i0++) {
                    counts[i0] = src.readInt();
                }
            }
        }
    }

    @Override
    public final void writeTo(final DataOutputStream socket) throws IOException {
        socket.writeInt(presence);
        if ((presence & 0x01) != 0) {
            int length0 = (cells == null) ? 0 : cells.length;
            socket.writeShort(length0);
            for (int i0 = 0; i0 < length0; i0++) {
                // A null row is written as cell count 0, the same as an empty row.
                int length1 = (cells[i0] == null) ? 0 : cells[i0].length;
                socket.writeShort(length1);
                for (int i1 = 0; i1 < length1; i1++) {
                    if (cells[i0][i1] == null) {
                        socket.writeShort(0);
                    } else {
                        ByteArrayOutputStream ba = new ByteArrayOutputStream();
                        DataOutputStream da = new DataOutputStream(ba);
                        cells[i0][i1].writeTo(da);
                        byte[] bytes0 = ba.toByteArray();
                        da.close();
                        ba.close();
                        socket.writeShort(bytes0.length);
                        socket.write(bytes0);
                    }
                }
            }
        }
        if ((presence & 0x02) != 0) {
            // Counts are fixed 4-byte ints with no per-element framing, so n counts take 2 + 4n
            // bytes after the bit test.
            int length0 = (counts == null) ? 0 : counts.length;
            socket.writeShort(length0);
            for (int i0 = 0; i0 < length0; i0++) {
                socket.writeInt(counts[i0]);
            }
        }
    }

    public final UnitStats[][] getCells() {
        return cells;
    }

    public final int[] getCounts() {
        return counts;
    }
}
