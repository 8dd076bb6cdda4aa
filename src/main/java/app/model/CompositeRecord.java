/*
 * A Payload record with four optional fields (a byte array, a label, an ItemHeader array and an
 * Item array) that readFrom fills from a stream and writeTo puts back in the same layout. Each
 * array element travels in its own length frame and is parsed from a private copy, so nested
 * records cannot misalign the outer stream. Fields are set only by readFrom, and the getters hand
 * out the stored arrays.
 */
package app.model;

import app.bundle2.ItemHeader;
import app.net.transport.Payload;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Wire format is a 4-byte flag word followed by only the fields whose bit is set, in bit order 1,
 * 2, 4, 8; readFrom and writeTo must keep the same order or every later field is misread.
 */
public final class CompositeRecord extends NullRecord implements Payload {
    /**
     * Like the fields below, this keeps its old value when its bit is clear, so a reused instance
     * holds values from an earlier read.
     */
    private byte[] blob;
    private String label;
    private ItemHeader[] subRecords;
    private Item[] items;
    // each set bit marks a field that is present in the stream
    private int flags;

    @Override
    public final void readFrom(final DataInputStream in) throws IOException {
        // Shared by both element loops; each pair wraps one frame and is closed after use.
        DataInputStream dis;
        ByteArrayInputStream bais;
        // The whole flag word is kept, including bits with no field here, and writeTo writes it
        // back unchanged.
        this.flags = in.readInt();
        // A set bit with a zero or negative length leaves blob null, so an absent array and an
        // empty one read back the same.
        if ((this.flags & 1) != 0) {
            this.blob = null;
            // The count is a signed short, so a writer with more than 32767 bytes produces a
            // negative count here and the array is skipped while its bytes stay in the stream.
            short length = in.readShort();
            if (length > 0) {
                this.blob = new byte[length];
                for (int i = 0; i < length; i++) {
                    this.blob[i] = in.readByte();
                }
            }
        }
        if ((this.flags & 2) != 0) {
            // readUTF reads a two-byte length and then that many bytes of modified UTF-8.
            this.label = in.readUTF();
        }
        if ((this.flags & 4) != 0) {
            // Same rule as the blob: a count of zero or less leaves the array null.
            this.subRecords = null;
            short length = in.readShort();
            if (length > 0) {
                this.subRecords = new ItemHeader[length];
                for (int i = 0; i < length; i++) {
                    // Each sub-record is framed by an unsigned 16-bit byte count, so a reader can
                    // skip or isolate it; zero means a null slot and leaves that element null.
                    int n = in.readUnsignedShort();
                    if (n > 0) {
                        byte[] b = new byte[n];
                        // readFully waits until all n bytes of the frame have arrived, so the
                        // parse below sees only record data.
                        in.readFully(b);
                        // Parsing from a private copy keeps a sub-record that reads less than its
                        // frame from shifting the outer stream.
                        bais = new ByteArrayInputStream(b);
                        dis = new DataInputStream(bais);
                        this.subRecords[i] = null;
                        this.subRecords[i] = new ItemHeader();
                        // A read past the frame is confined to the copy and cannot consume the
                        // next element's bytes.
                        this.subRecords[i].readFrom(dis);
                        dis.close();
                        bais.close();
                    }
                }
            }
        }
        // Items use the same count and per-element framing as the sub-records.
        if ((this.flags & 8) != 0) {
            this.items = null;
            short length = in.readShort();
            if (length > 0) {
                this.items = new Item[length];
                for (int i = 0; i < length; i++) {
                    int n = in.readUnsignedShort();
                    if (n > 0) {
                        byte[] b = new byte[n];
                        in.readFully(b);
                        bais = new ByteArrayInputStream(b);
                        dis = new DataInputStream(bais);
                        this.items[i] = null;
                        this.items[i] = new Item();
                        this.items[i].readFrom(dis);
                        dis.close();
                        bais.close();
                    }
                }
            }
        }
    }

    @Override
    public final void writeTo(final DataOutputStream out) throws IOException {
        // The flag word goes out as it was read, so a record that came from readFrom writes its
        // fields back in the same order.
        out.writeInt(this.flags);
        if ((this.flags & 1) != 0) {
            // A null array is written as count 0, which readFrom turns back into null.
            int n = (this.blob == null) ? 0 : this.blob.length;
            out.writeShort(n);
            for (int i = 0; i < n; i++) {
                out.writeByte(this.blob[i]);
            }
        }
        if ((this.flags & 2) != 0) {
            // writeUTF caps the encoded label at 65535 bytes and throws beyond that; a null label
            // goes out as an empty string and returns as "" rather than null.
            out.writeUTF((this.label == null) ? "" : this.label);
        }
        if ((this.flags & 4) != 0) {
            // A null array goes out as count 0; otherwise each element gets its own length frame.
            int length = (this.subRecords == null) ? 0 : this.subRecords.length;
            out.writeShort(length);
            for (int i = 0; i < length; i++) {
                // A null element is written as a zero-length frame, matching the n > 0 check on
                // read.
                if (this.subRecords[i] == null) {
                    out.writeShort(0);
                }
                else {
                    // The element is serialized into a buffer first because its length must
                    // precede its bytes; frames over 65535 bytes lose their high bits in
                    // writeShort.
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    DataOutputStream dos = new DataOutputStream(baos);
                    this.subRecords[i].writeTo(dos);
                    byte[] bytes = baos.toByteArray();
                    dos.close();
                    baos.close();
                    out.writeShort(bytes.length);
                    out.write(bytes);
                }
            }
        }
        if ((this.flags & 8) != 0) {
            int length = (this.items == null) ? 0 : this.items.length;
            out.writeShort(length);
            for (int i = 0; i < length; i++) {
                if (this.items[i] == null) {
                    out.writeShort(0);
                }
                else {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    DataOutputStream dos = new DataOutputStream(baos);
                    this.items[i].writeTo(dos);
                    byte[] bytes = baos.toByteArray();
                    dos.close();
                    baos.close();
                    // An Item that writes no bytes gets a zero-length frame and reads back as
                    // null.
                    out.writeShort(bytes.length);
                    out.write(bytes);
                }
            }
        }
    }

    /**
     * Returns the stored array itself, so a caller's change shows up in the next writeTo.
     */
    public final byte[] getBlob() {
        return this.blob;
    }

    public final String getLabel() {
        return this.label;
    }

    /**
     * Null when bit 8 was clear on the first read or the count was not positive; elements may be
     * null where a zero-length frame was read.
     */
    public final Item[] getItems() {
        return this.items;
    }

    public final ItemHeader[] getSubRecords() {
        return this.subRecords;
    }
}
