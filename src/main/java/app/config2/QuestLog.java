/*
 * Encodes a quest record of a completed flag, a title and an array of TextEntry steps, each gated
 * by one bit of an int set written first. Steps are nested TextEntry payloads framed by a short
 * byte length: QuestLog handles the framing and counts, and TextEntry handles the content of each
 * step. A TextEntry always writes at least its 4-byte bit set, so a non-null step never frames as
 * length 0, which leaves 0 free to mark a null slot.
 */
package app.config2;

import app.net.transport.Payload;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class QuestLog implements Payload {
    private boolean completed;
    private String title;
    private TextEntry[] steps;
    // bit set of the fields present on the wire
    private int flags;

    /**
     * A bit that is absent leaves its field as it was. For the steps, a count of 0 reads back as
     * null rather than an empty array, and a slot framed as length 0 stays null.
     */
    @Override
    public final void readFrom(final DataInputStream src) throws IOException {
        flags = src.readInt();
        if ((flags & 0x01) != 0) {
            completed = src.readBoolean();
        }
        if ((flags & 0x02) != 0) {
            title = src.readUTF();
        }
        if ((flags & 0x04) != 0) {
            steps = null;
            short length0 = src.readShort();
            if (length0 > 0) {
                steps = new TextEntry[length0];
                for (int i0 = 0; i0 < length0; i0++) {
                    // each step is a nested payload, prefixed by its byte length
                    int length1 = src.readUnsignedShort();
                    if (length1 > 0) {
                        // The block is read in full before decoding, so the outer stream advances
                        // by exactly the framed length whatever the step's reader consumes.
                        byte[] bytes0 = new byte[length1];
                        src.readFully(bytes0);
                        ByteArrayInputStream ba = new ByteArrayInputStream(bytes0);
                        DataInputStream da = new DataInputStream(ba);
                        steps[i0] = null;
                        steps[i0] = new TextEntry();
                        steps[i0].readFrom(da);
                        da.close();
                        ba.close();
                    }
                }
            }
        }
    }

    @Override
    public final void writeTo(final DataOutputStream out) throws IOException {
        out.writeInt(flags);
        if ((flags & 0x01) != 0) {
            out.writeBoolean(completed);
        }
        if ((flags & 0x02) != 0) {
            out.writeUTF(((title == null) ? "" : title));
        }
        if ((flags & 0x04) != 0) {
            // Example: steps [s], where s encodes to 10 bytes, produce count 1, prefix 10, then
            // those 10 bytes.
            int length0 = (steps == null) ? 0 : steps.length;
            out.writeShort(length0);
            for (int i0 = 0; i0 < length0; i0++) {
                if (steps[i0] == null) {
                    out.writeShort(0);
                } else {
                    ByteArrayOutputStream ba = new ByteArrayOutputStream();
                    DataOutputStream da = new DataOutputStream(ba);
                    steps[i0].writeTo(da);
                    byte[] bytes0 = ba.toByteArray();
                    da.close();
                    ba.close();
                    out.writeShort(bytes0.length);
                    out.write(bytes0);
                }
            }
        }
    }

    public final void setTitle(final String title0) {
        title = title0;
    }

    public final TextEntry[] getSteps() {
        return steps;
    }

    public final String getTitle() {
        return title;
    }

    public final boolean isCompleted() {
        return completed;
    }

    /**
     * These methods clear values only; bits 0x01 and 0x04 are untouched, so while those bits are
     * set a later writeTo still sends false and a count of 0.
     */
    public final void clearCompleted() {
        completed = false;
    }

    public final void clearSteps() {
        steps = null;
    }
}
