/*
 * Reads and writes one detailed entry as a Payload whose leading int holds one presence bit per
 * field, from 0x1 to 0x20000. readFrom and writeTo visit the fields in bit order, not declaration
 * order: code, title, order, alias, offset, suffix, group, kind, items, count, label, description,
 * values, detail, width, height, children, depth. Nested objects, meaning the CurrencyRecord list,
 * the ItemHeader and the Item list, each travel as an unsigned-short length followed by their own
 * bytes. Setters never touch flags, so a set value is written only if its bit is already set.
 */
package app.profile;

import app.bundle2.ItemHeader;
import app.model.CurrencyRecord;
import app.model.Item;
import app.net.transport.Payload;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class EntryDetails implements Payload {

    /**
     * Holds the bits from the last readFrom, plus any set by markCodeSet; these bits alone decide
     * which fields writeTo emits.
     */
    private int flags;
    private short code;
    private String title;
    private String label;
    private short height;
    private short depth;
    private short width;
    private short order;
    private String alias;
    private byte group;
    private String suffix;
    private short offset;
    private short[] values;
    private String description;
    private int count;
    /**
     * Keeps its earlier value when the detail bit is set but the incoming length is zero.
     */
    private ItemHeader detail;
    private CurrencyRecord[] items;
    private byte kind;
    private Item[] children;

    @Override
    public final void readFrom(DataInputStream stream) throws IOException {
        // Fields whose bit is clear are left untouched, so reading into a reused instance keeps
        // their old values.
        flags = stream.readInt();

        /* read code */
        if ((flags & 0x1) != 0) {
            code = stream.readShort();
        }

        /* read title */
        if ((flags & 0x2) != 0) {
            title = stream.readUTF();
        }

        /* read order */
        if ((flags & 0x4) != 0) {
            order = stream.readShort();
        }

        /* read alias */
        if ((flags & 0x8) != 0) {
            alias = stream.readUTF();
        }

        /* read offset */
        if ((flags & 0x10) != 0) {
            offset = stream.readShort();
        }

        /* read suffix */
        if ((flags & 0x20) != 0) {
            suffix = stream.readUTF();
        }

        /* read group */
        if ((flags & 0x40) != 0) {
            group = stream.readByte();
        }

        /* read kind */
        if ((flags & 0x80) != 0) {
            kind = stream.readByte();
        }

        /* read items */
        if ((flags & 0x100) != 0) {
            // Cleared before the count is read, so a count of zero or below yields null rather
            // than a stale array.
            items = null;
            final short count = stream.readShort();
            if (count > 0) {
                items = new CurrencyRecord[count];
                for (int i = 0; i < count; i++) {
                    // A zero length leaves the slot null. Example: a record that serializes to 12
                    // bytes arrives as the short 12 and then 12 bytes. Those bytes are parsed from
                    // a private stream, so the record cannot consume bytes belonging to the outer
                    // stream.
                    final int len = stream.readUnsignedShort();
                    if (len > 0) {
                        final byte[] data = new byte[len];
                        // readFully fills data completely or throws, so the nested record never
                        // parses a partly filled buffer.
                        stream.readFully(data);
                        final ByteArrayInputStream bais = new ByteArrayInputStream(data);
                        final DataInputStream dis = new DataInputStream(bais);
                        items[i] = null;
                        items[i] = new CurrencyRecord();
                        items[i].readFrom(dis);
                        dis.close();
                        bais.close();
                    }
                }
            }
        }

        /* read count */
        if ((flags & 0x200) != 0) {
            // The local count declared in the items block is out of scope here, so this assigns
            // the field.
            count = stream.readInt();
        }

        /* read label */
        if ((flags & 0x400) != 0) {
            label = stream.readUTF();
        }

        /* read description */
        if ((flags & 0x800) != 0) {
            description = stream.readUTF();
        }

        /* read values */
        if ((flags & 0x1000) != 0) {
            // Each value is a fixed two bytes, so no per-element length is needed: four values
            // take a 2-byte count plus 8 bytes.
            values = null;
            final short count = stream.readShort();
            if (count > 0) {
                values = new short[count];
                for (int i = 0; i < count; i++) {
                    values[i] = stream.readShort();
                }
            }
        }

        /* read detail */
        if ((flags & 0x2000) != 0) {
            // A single nested object carries only a length and no count; a length of zero leaves
            // detail unchanged.
            final int len = stream.readUnsignedShort();
            if (len > 0) {
                final byte[] data = new byte[len];
                stream.readFully(data);
                final ByteArrayInputStream bais = new ByteArrayInputStream(data);
                final DataInputStream dis = new DataInputStream(bais);
                detail = null;
                detail = new ItemHeader();
                detail.readFrom(dis);
                dis.close();
                bais.close();
            }
        }

        /* read width */
        if ((flags & 0x4000) != 0) {
            width = stream.readShort();
        }

        /* read height */
        if ((flags & 0x8000) != 0) {
            height = stream.readShort();
        }

        /* read children */
        if ((flags & 0x10000) != 0) {
            // Reset first, so a count of zero or less leaves children null; a zero-length slot
            // stays null, just as in items.
            children = null;
            final short count = stream.readShort();
            if (count > 0) {
                children = new Item[count];
                for (int i = 0; i < count; i++) {
                    final int len = stream.readUnsignedShort();
                    if (len > 0) {
                        final byte[] data = new byte[len];
                        stream.readFully(data);
                        final ByteArrayInputStream bais = new ByteArrayInputStream(data);
                        final DataInputStream dis = new DataInputStream(bais);
                        children[i] = null;
                        children[i] = new Item();
                        children[i].readFrom(dis);
                        dis.close();
                        bais.close();
                    }
                }
            }
        }

        /* read depth */
        if ((flags & 0x20000) != 0) {
            // depth uses bit 0x20000, which needs more than 16 bits, so flags is sent as a full
            // int.
            depth = stream.readShort();
        }

    }

    @Override
    public final void writeTo(DataOutputStream stream) throws IOException {
        // Must mirror readFrom field for field; a new field needs its own bit and the same
        // position in both methods.
        stream.writeInt(flags);

        /* write code */
        if ((flags & 0x1) != 0) {
            stream.writeShort(code);
        }

        /* write title */
        if ((flags & 0x2) != 0) {
            // Null strings go out as empty strings, so the reader still finds the UTF field that
            // the bit promises.
            stream.writeUTF(title != null ? title : "");
        }

        /* write order */
        if ((flags & 0x4) != 0) {
            stream.writeShort(order);
        }

        /* write alias */
        if ((flags & 0x8) != 0) {
            stream.writeUTF(alias != null ? alias : "");
        }

        /* write offset */
        if ((flags & 0x10) != 0) {
            stream.writeShort(offset);
        }

        /* write suffix */
        if ((flags & 0x20) != 0) {
            stream.writeUTF(suffix != null ? suffix : "");
        }

        /* write group */
        if ((flags & 0x40) != 0) {
            stream.writeByte(group);
        }

        /* write kind */
        if ((flags & 0x80) != 0) {
            stream.writeByte(kind);
        }

        /* write items */
        if ((flags & 0x100) != 0) {
            // A null array is written as count zero, which readFrom turns back into null.
            final int count = items == null ? 0 : items.length;
            stream.writeShort(count);
            for (int i = 0; i < count; i++) {
                if (items[i] == null) {
                    stream.writeShort(0);
                } else {
                    // Serialized into memory first, because the record's length has to be written
                    // before its bytes.
                    final ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    final DataOutputStream dos = new DataOutputStream(baos);
                    items[i].writeTo(dos);
                    final byte[] data = baos.toByteArray();
                    dos.close();
                    baos.close();
                    stream.writeShort(data.length);
                    stream.write(data);
                }
            }
        }

        /* write count */
        if ((flags & 0x200) != 0) {
            // This is the int field again; the local count above is scoped to the items block.
            stream.writeInt(count);
        }

        /* write label */
        if ((flags & 0x400) != 0) {
            stream.writeUTF(label != null ? label : "");
        }

        /* write description */
        if ((flags & 0x800) != 0) {
            stream.writeUTF(description != null ? description : "");
        }

        /* write values */
        if ((flags & 0x1000) != 0) {
            final int count = values == null ? 0 : values.length;
            stream.writeShort(count);
            for (int i = 0; i < count; i++) {
                stream.writeShort(values[i]);
            }
        }

        /* write detail */
        if ((flags & 0x2000) != 0) {
            // A null detail still fills its slot with a zero length, because the set bit tells the
            // reader that a length follows.
            if (detail == null) {
                stream.writeShort(0);
            } else {
                final ByteArrayOutputStream baos = new ByteArrayOutputStream();
                final DataOutputStream dos = new DataOutputStream(baos);
                detail.writeTo(dos);
                final byte[] data = baos.toByteArray();
                dos.close();
                baos.close();
                stream.writeShort(data.length);
                stream.write(data);
            }
        }

        /* write width */
        if ((flags & 0x4000) != 0) {
            stream.writeShort(width);
        }

        /* write height */
        if ((flags & 0x8000) != 0) {
            stream.writeShort(height);
        }

        /* write children */
        if ((flags & 0x10000) != 0) {
            // Uses the same framing as items: a null array becomes count zero, and a null child
            // becomes length zero.
            final int count = children == null ? 0 : children.length;
            stream.writeShort(count);
            for (int i = 0; i < count; i++) {
                if (children[i] == null) {
                    stream.writeShort(0);
                } else {
                    final ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    final DataOutputStream dos = new DataOutputStream(baos);
                    children[i].writeTo(dos);
                    final byte[] data = baos.toByteArray();
                    dos.close();
                    baos.close();
                    stream.writeShort(data.length);
                    stream.write(data);
                }
            }
        }

        /* write depth */
        if ((flags & 0x20000) != 0) {
            stream.writeShort(depth);
        }

    }

    /**
     * Leaves bit 0x400 unchanged, so writeTo emits the label only if that bit is already set.
     */
    public final void setLabel(String label) { this.label = label; }

    /**
     * Leaves bit 0x1000 unchanged; the values are written only while that bit is set.
     */
    public final void setValues(short[] v) { values = v; }

    public final byte getGroup() { return group; }
    public final short getOffset() { return offset; }
    public final String getSuffix() { return suffix; }
    public final ItemHeader getDetail() { return detail; }
    public final CurrencyRecord[] getItems() { return items; }
    public final short getWidth() { return width; }
    /**
     * Leaves bit 0x80 unchanged; kind is written only while that bit is set.
     */
    public final void setKind(byte kind) { this.kind = kind; }
    public final short[] getValues() { return values; }
    public final byte getKind() { return kind; }
    public final int getCount() { return count; }
    public final short getHeight() { return height; }
    public final short getCode() { return code; }
    public final String getTitle() { return title; }
    public final String getDescription() { return description; }
    public final short getDepth() { return depth; }
    public final Item[] getChildren() { return children; }
    public final String getLabel() { return label; }
    public final String getAlias() { return alias; }
    public final short getOrder() { return order; }
    /**
     * These report presence bits only; the matching getter returns whatever the field last held,
     * whatever the bit says.
     */
    public final boolean hasLabel() { return (flags & 0x400) != 0; }
    public final boolean hasValues() { return (flags & 0x1000) != 0; }
    public final boolean hasKind() { return (flags & 0x80) != 0; }

    /**
     * Clears the bits but not the fields, so writeTo then emits only the int 0.
     */
    public final void clear() {
        flags = 0;
    }

    /**
     * Sets the code bit and leaves every other bit as it was.
     */
    public final void markCodeSet() {
        flags |= 0x1;
    }
}
