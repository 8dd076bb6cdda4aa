/*
 * Carries an optional mode byte (mask bit 1) and an optional CharacterStats detail (mask bit 2)
 * behind an int mask. The detail is framed as an unsigned-short length plus its bytes. On read it
 * is decoded from its own stream; on write it is buffered first so its length can lead.
 */
package app.bundle;

import app.data.CharacterStats;
import app.net.transport.Payload;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class StatusBlock implements Payload {
    /**
     * Set only by readFrom and replayed by writeTo, which therefore emits the same optional parts
     * it received.
     */
    private int mask;

    private byte mode;
    private CharacterStats detail;

    public StatusBlock() {
    }

    public final byte getMode() {
        return mode;
    }

    @Override
    public final void readFrom(DataInputStream pull) throws IOException {
        this.mask = pull.readInt();
        if ((mask & 1) != 0) {
            mode = pull.readByte();
        }
        if ((mask & 2) != 0) {
            // A zero length means no detail bytes follow; detail is then left as it was rather
            // than cleared.
            int itemLength = pull.readUnsignedShort();
            if (itemLength > 0) {
                byte[] itemBytes = new byte[itemLength];
                // readFully takes the whole detail, so later fields stay in step.
                pull.readFully(itemBytes);
                ByteArrayInputStream bais = new ByteArrayInputStream(itemBytes);
                DataInputStream dis = new DataInputStream(bais);
                detail = null;
                detail = new CharacterStats();
                detail.readFrom(dis);
                dis.close();
                bais.close();
            }
        }
    }

    @Override
    public final void writeTo(DataOutputStream push) throws IOException {
        push.writeInt(mask);
        if ((mask & 1) != 0) {
            push.writeByte(mode);
        }
        if ((mask & 2) != 0) {
            // A null detail goes out as length zero, which the reader takes as no detail.
            if (detail == null) {
                push.writeShort(0);
            } else {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                DataOutputStream dos = new DataOutputStream(baos);
                detail.writeTo(dos);
                byte[] itemBytes = baos.toByteArray();
                dos.close();
                baos.close();
                // The length prefix is the buffer size cast to short, and the reader takes it back
                // as unsigned.
                push.writeShort((short) itemBytes.length);
                push.write(itemBytes);
            }
        }
    }

    public final CharacterStats getDetail() {
        return detail;
    }
}
