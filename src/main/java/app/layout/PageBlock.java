/*
 * Holds a page made of a kind code, a title, a mode, a count and three lists of nested records
 * (CurrencyRecord children, CharacterStats sections, LayoutBlock blocks). These are serialized
 * behind a flags bitmask in the order 1 kind, 2 children, 4 title, 8 sections, 16 mode, 32 blocks,
 * 64 count. Each list is a short count followed by length-framed entries, the same framing
 * LayoutBlock uses for its nested records. After a read, blocks are moved out of the array into
 * the pending list that getPending returns. flags changes only in readFrom, so setters alter
 * values but not which fields writeTo emits.
 */
package app.layout;

import app.data.CharacterStats;
import app.model.CurrencyRecord;
import app.net.transport.Payload;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public final class PageBlock implements Payload {
    private int flags;
    private short kind;
    private CurrencyRecord[] children;
    private String title;
    private CharacterStats[] sections;
    private byte mode;
    private LayoutBlock[] blocks;
    private int count;
    /**
     * Raw list that readFrom fills with the LayoutBlock entries of the latest read. It is emptied
     * at each hand-off, and getPending returns this same list object.
     */
    private ArrayList pending = new ArrayList();

    public final void setMode(byte mode) {
        this.mode = mode;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    @Override
    public final void readFrom(DataInputStream din) throws IOException {
        // Sections whose bit is clear leave the matching field as it was before the call.
        this.flags = din.readInt();
        if ((this.flags & 1) != 0) {
            this.kind = din.readShort();
        }
        if ((this.flags & 2) != 0) {
            this.children = null;
            // A non-positive count leaves children null. An entry whose framed length is 0 stays
            // null inside the new array; for example, count 2 with lengths 0 and 12 gives [null,
            // record].
            short count = din.readShort();
            if (count > 0) {
                this.children = new CurrencyRecord[count];
                for (int i = 0; i < count; i++) {
                    // Each entry is parsed from a separate stream over exactly its own bytes, so a
                    // record that reads less than its length still leaves din at the next entry.
                    int nested = din.readUnsignedShort();
                    if (nested > 0) {
                        byte[] buf = new byte[nested];
                        din.readFully(buf);
                        ByteArrayInputStream is = new ByteArrayInputStream(buf);
                        DataInputStream sub = new DataInputStream(is);
                        this.children[i] = null;
                        this.children[i] = new CurrencyRecord();
                        this.children[i].readFrom(sub);
                        sub.close();
                        is.close();
                    }
                }
            }
        }
        if ((this.flags & 4) != 0) {
            this.title = din.readUTF();
        }
        if ((this.flags & 8) != 0) {
            this.sections = null;
            short count = din.readShort();
            if (count > 0) {
                this.sections = new CharacterStats[count];
                for (int i = 0; i < count; i++) {
                    int nested = din.readUnsignedShort();
                    if (nested > 0) {
                        byte[] buf = new byte[nested];
                        din.readFully(buf);
                        ByteArrayInputStream is = new ByteArrayInputStream(buf);
                        DataInputStream sub = new DataInputStream(is);
                        this.sections[i] = null;
                        this.sections[i] = new CharacterStats();
                        this.sections[i].readFrom(sub);
                        sub.close();
                        is.close();
                    }
                }
            }
        }
        if ((this.flags & 16) != 0) {
            this.mode = din.readByte();
        }
        if ((this.flags & 32) != 0) {
            this.blocks = null;
            short count = din.readShort();
            if (count > 0) {
                this.blocks = new LayoutBlock[count];
                for (int i = 0; i < count; i++) {
                    int nested = din.readUnsignedShort();
                    if (nested > 0) {
                        byte[] buf = new byte[nested];
                        din.readFully(buf);
                        ByteArrayInputStream is = new ByteArrayInputStream(buf);
                        DataInputStream sub = new DataInputStream(is);
                        this.blocks[i] = null;
                        this.blocks[i] = new LayoutBlock();
                        this.blocks[i].readFrom(sub);
                        sub.close();
                        is.close();
                    }
                }
            }
        }
        if ((this.flags & 64) != 0) {
            this.count = din.readInt();
        }
        // Moves blocks into pending and nulls the array, so pending holds only the blocks of this
        // read, null entries included. A later writeTo with bit 32 set then writes a count of 0.
        // If this read carried no blocks, pending is still cleared and ends empty.
        this.pending.clear();
        if (this.blocks != null) {
            for (int i = 0; i < this.blocks.length; i++) {
                this.pending.add(this.blocks[i]);
            }
            this.blocks = null;
        }
    }

    @Override
    public final void writeTo(DataOutputStream dout) throws IOException {
        // Writes the stored flags, then the selected fields in the order readFrom expects. Null
        // list entries go out as length 0 and null lists as count 0.
        dout.writeInt(this.flags);
        if ((this.flags & 1) != 0) {
            dout.writeShort(this.kind);
        }
        if ((this.flags & 2) != 0) {
            int count = this.children == null ? 0 : this.children.length;
            dout.writeShort(count);
            for (int i = 0; i < count; i++) {
                if (this.children[i] == null) {
                    dout.writeShort(0);
                } else {
                    // Each entry is encoded into its own buffer first so that its byte length,
                    // which must fit in an unsigned short, can be written before it.
                    ByteArrayOutputStream os = new ByteArrayOutputStream();
                    DataOutputStream sub = new DataOutputStream(os);
                    this.children[i].writeTo(sub);
                    byte[] buf = os.toByteArray();
                    sub.close();
                    os.close();
                    dout.writeShort(buf.length);
                    dout.write(buf);
                }
            }
        }
        if ((this.flags & 4) != 0) {
            dout.writeUTF(this.title == null ? "" : this.title);
        }
        if ((this.flags & 8) != 0) {
            int count = this.sections == null ? 0 : this.sections.length;
            dout.writeShort(count);
            for (int i = 0; i < count; i++) {
                if (this.sections[i] == null) {
                    dout.writeShort(0);
                } else {
                    ByteArrayOutputStream os = new ByteArrayOutputStream();
                    DataOutputStream sub = new DataOutputStream(os);
                    this.sections[i].writeTo(sub);
                    byte[] buf = os.toByteArray();
                    sub.close();
                    os.close();
                    dout.writeShort(buf.length);
                    dout.write(buf);
                }
            }
        }
        if ((this.flags & 16) != 0) {
            dout.writeByte(this.mode);
        }
        if ((this.flags & 32) != 0) {
            int count = this.blocks == null ? 0 : this.blocks.length;
            dout.writeShort(count);
            for (int i = 0; i < count; i++) {
                if (this.blocks[i] == null) {
                    dout.writeShort(0);
                } else {
                    ByteArrayOutputStream os = new ByteArrayOutputStream();
                    DataOutputStream sub = new DataOutputStream(os);
                    this.blocks[i].writeTo(sub);
                    byte[] buf = os.toByteArray();
                    sub.close();
                    os.close();
                    dout.writeShort(buf.length);
                    dout.write(buf);
                }
            }
        }
        if ((this.flags & 64) != 0) {
            dout.writeInt(this.count);
        }
    }

    public final void setChildren(CurrencyRecord[] v) {
        this.children = v;
    }

    public final void setTitle(String v) {
        this.title = v;
    }

    public final void setSections(CharacterStats[] v) {
        this.sections = v;
    }

    public final void setKind(short v) {
        this.kind = v;
    }

    public final CurrencyRecord[] getChildren() {
        return this.children;
    }

    public final String getTitle() {
        return this.title;
    }

    public final byte getMode() {
        return this.mode;
    }

    public final short getKind() {
        return this.kind;
    }

    public final CharacterStats[] getSections() {
        return this.sections;
    }

    public final int getCount() {
        return this.count;
    }

    /**
     * Returns the live list, not a copy, so callers see it emptied and refilled by the next
     * readFrom.
     */
    public final ArrayList getPending() {
        return this.pending;
    }
}
