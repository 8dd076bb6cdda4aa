/*
 * Carries a list of MatchResult records behind an int mask whose bit 1 says whether the list is
 * present. Each record is framed as an unsigned-short byte length followed by the record's own
 * encoding. That framing lets readFrom decode each record in isolation, and it means writeTo must
 * serialize a record to a buffer before writing its length.
 */
package app.bundle;

import app.net.transport.Payload;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class MatchHistory implements Payload {
    /**
     * Set only by readFrom; writeTo replays it, so the list is written back only if it was
     * received.
     */
    private int mask;

    private MatchResult[] records;

    public MatchHistory() {
    }

    @Override
    public final void readFrom(DataInputStream pull) throws IOException {
        this.mask = pull.readInt();
        if ((mask & 1) != 0) {
            records = null;
            // A zero or negative count leaves records null; the writer sends zero for a null
            // array.
            short itemLength = pull.readShort();
            if (itemLength > 0) {
                records = new MatchResult[itemLength];
                for (int i = 0; i < itemLength; i++) {
                    int byteLength = pull.readUnsignedShort();
                    // A zero length stands for a null record, matching the writer's marker, so
                    // that slot stays null.
                    if (byteLength > 0) {
                        byte[] itemBytes = new byte[byteLength];
                        // This read takes exactly the record's length, keeping the stream in
                        // step.
                        pull.readFully(itemBytes);
                        ByteArrayInputStream bais = new ByteArrayInputStream(itemBytes);
                        DataInputStream dis = new DataInputStream(bais);
                        records[i] = null;
                        records[i] = new MatchResult();
                        records[i].readFrom(dis);
                        dis.close();
                        bais.close();
                    }
                }
            }
        }
    }

    @Override
    public final void writeTo(DataOutputStream push) throws IOException {
        push.writeInt(mask);
        if ((mask & 1) != 0) {
            int count = records == null ? 0 : records.length;
            push.writeShort(count);
            for (int i = 0; i < count; i++) {
                if (records[i] == null) {
                    push.writeShort(0);
                } else {
                    // The record is buffered so its byte count is known before the length prefix
                    // is written.
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    DataOutputStream dos = new DataOutputStream(baos);
                    records[i].writeTo(dos);
                    byte[] itemBytes = baos.toByteArray();
                    dos.close();
                    baos.close();
                    push.writeShort((short) itemBytes.length);
                    push.write(itemBytes);
                }
            }
        }
    }

    public final MatchResult[] getRecords() {
        return records;
    }
}
