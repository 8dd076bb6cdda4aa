/*
 * Holds one layout entry with two nested CharacterStats records plus a visibility flag, width and
 * index, serialized behind a flags bitmask (1 header, 2 body, 4 visible, 8 width, 16 index). Each
 * nested record is framed as an unsigned short byte length followed by that many bytes, which the
 * record encodes itself. On reading, those bytes are parsed through a separate stream, so a nested
 * reader cannot run into the next field. clearFlags followed by enableIndex and setIndex builds a
 * block that carries only its index.
 */
package app.layout;

import app.data.CharacterStats;
import app.net.transport.Payload;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class LayoutBlock implements Payload {
    private int flags;
    private CharacterStats header;
    private CharacterStats body;
    private boolean visible;
    private int width;
    private int index;

    public final void setIndex(int index) {
        this.index = index;
    }

    @Override
    public final void readFrom(DataInputStream din) throws IOException {
        // A length of 0 means no record, and then header or body keeps its earlier value rather
        // than becoming null.
        this.flags = din.readInt();
        if ((this.flags & 1) != 0) {
            int nested = din.readUnsignedShort();
            if (nested > 0) {
                byte[] buf = new byte[nested];
                din.readFully(buf);
                ByteArrayInputStream is = new ByteArrayInputStream(buf);
                DataInputStream sub = new DataInputStream(is);
                this.header = null;
                this.header = new CharacterStats();
                this.header.readFrom(sub);
                sub.close();
                is.close();
            }
        }
        if ((this.flags & 2) != 0) {
            int nested = din.readUnsignedShort();
            if (nested > 0) {
                byte[] buf = new byte[nested];
                din.readFully(buf);
                ByteArrayInputStream is = new ByteArrayInputStream(buf);
                DataInputStream sub = new DataInputStream(is);
                this.body = null;
                this.body = new CharacterStats();
                this.body.readFrom(sub);
                sub.close();
                is.close();
            }
        }
        if ((this.flags & 4) != 0) {
            this.visible = din.readBoolean();
        }
        if ((this.flags & 8) != 0) {
            this.width = din.readInt();
        }
        if ((this.flags & 16) != 0) {
            this.index = din.readInt();
        }
    }

    @Override
    public final void writeTo(DataOutputStream dout) throws IOException {
        dout.writeInt(this.flags);
        if ((this.flags & 1) != 0) {
            // A null record is written as length 0, which readFrom treats as absent.
            if (this.header == null) {
                dout.writeShort(0);
            } else {
                ByteArrayOutputStream os = new ByteArrayOutputStream();
                DataOutputStream sub = new DataOutputStream(os);
                this.header.writeTo(sub);
                // The record is encoded first into its own buffer so that its length can be
                // written before it. The length must stay within 65535 to match the unsigned short
                // read.
                byte[] buf = os.toByteArray();
                sub.close();
                os.close();
                dout.writeShort(buf.length);
                dout.write(buf);
            }
        }
        if ((this.flags & 2) != 0) {
            if (this.body == null) {
                dout.writeShort(0);
            } else {
                ByteArrayOutputStream os = new ByteArrayOutputStream();
                DataOutputStream sub = new DataOutputStream(os);
                this.body.writeTo(sub);
                byte[] buf = os.toByteArray();
                sub.close();
                os.close();
                dout.writeShort(buf.length);
                dout.write(buf);
            }
        }
        if ((this.flags & 4) != 0) {
            dout.writeBoolean(this.visible);
        }
        if ((this.flags & 8) != 0) {
            dout.writeInt(this.width);
        }
        if ((this.flags & 16) != 0) {
            dout.writeInt(this.index);
        }
    }

    public final boolean isVisible() {
        return this.visible;
    }

    public final CharacterStats getHeader() {
        return this.header;
    }

    public final CharacterStats getBody() {
        return this.body;
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getIndex() {
        return this.index;
    }

    /**
     * After this, writeTo emits only the int 0. For example, calling enableIndex and setIndex(3)
     * next gives the int 16 followed by the int 3.
     */
    public final void clearFlags() {
        this.flags = 0;
    }

    /**
     * Sets bit 16 and leaves the other bits as they were.
     */
    public final void enableIndex() {
        this.flags |= 16;
    }
}
