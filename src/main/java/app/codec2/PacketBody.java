/*
 * Encodes a flag word followed by up to five optional parts: a kind byte, an int count, a counted
 * list of Item, a counted list of CurrencyRecord and a boolean. Both lists share one framing. A
 * signed short element count comes first, then for each element an unsigned short byte size and
 * that element's bytes, parsed by the element's own readFrom. readFrom and writeTo test bits 1, 2,
 * 4, 8 and 16 in the same order. Packet embeds this type as one size-framed field.
 */
package app.codec2;

import app.model.CurrencyRecord;
import app.model.Item;
import app.net.transport.Payload;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class PacketBody implements Payload {

    /**
     * Parts whose bit is clear are skipped on read, so their fields keep earlier values. Nothing
     * here ties count to the length of items.
     */
    private int flags;
    private byte kind;
    private int count;
    private Item[] items;
    private CurrencyRecord[] extras;
    private boolean enabled = false;

    @Override
    public final void readFrom(DataInputStream inputStream) throws IOException {
        this.flags = inputStream.readInt();
        if ((this.flags & 1) != 0) {
            this.kind = inputStream.readByte();
        }
        if ((this.flags & 2) != 0) {
            this.count = inputStream.readInt();
        }
        if ((this.flags & 4) != 0) {
            // items is cleared before the count is read, so a count of 0 or below leaves it null.
            this.items = null;
            short length = inputStream.readShort();
            if (length > 0) {
                this.items = new Item[length];
                for (int i = 0; i < length; i++) {
                    int size = inputStream.readUnsignedShort();
                    // A size of 0 stands for a null element in writeTo, so the slot is left null.
                    if (size > 0) {
                        byte[] buffer = new byte[size];
                        // readFully waits for all size bytes, so an entry split across reads is
                        // parsed whole.
                        inputStream.readFully(buffer);
                        ByteArrayInputStream stream2 = new ByteArrayInputStream(buffer);
                        DataInputStream stream3 = new DataInputStream(stream2);
                        this.items[i] = null;
                        this.items[i] = new Item();
                        this.items[i].readFrom(stream3);
                        stream3.close();
                        stream2.close();
                    }
                }
            }
        }
        if ((this.flags & 8) != 0) {
            // extras follows the same rules as items: it is cleared first, stays null for a
            // non-positive count, and gets a null slot for each zero size.
            this.extras = null;
            short length = inputStream.readShort();
            if (length > 0) {
                this.extras = new CurrencyRecord[length];
                for (int i = 0; i < length; i++) {
                    int size = inputStream.readUnsignedShort();
                    if (size > 0) {
                        byte[] buffer = new byte[size];
                        // Parsing from an exact-size buffer means a CurrencyRecord that reads less
                        // than its framed bytes cannot shift the outer stream.
                        inputStream.readFully(buffer);
                        ByteArrayInputStream stream2 = new ByteArrayInputStream(buffer);
                        DataInputStream stream3 = new DataInputStream(stream2);
                        this.extras[i] = null;
                        this.extras[i] = new CurrencyRecord();
                        this.extras[i].readFrom(stream3);
                        stream3.close();
                        stream2.close();
                    }
                }
            }
        }
        if ((this.flags & 16) != 0) {
            // readBoolean takes one byte and yields true for any non-zero value.
            this.enabled = inputStream.readBoolean();
        }
    }

    @Override
    public final void writeTo(DataOutputStream outputStream) throws IOException {
        outputStream.writeInt(this.flags);
        if ((this.flags & 1) != 0) {
            outputStream.writeByte(this.kind);
        }
        if ((this.flags & 2) != 0) {
            outputStream.writeInt(this.count);
        }
        if ((this.flags & 4) != 0) {
            // Example: two items serializing to 6 and 9 bytes give a count of 2 bytes, then 2 + 6
            // and 2 + 9 bytes, 21 bytes for this part.
            int length = this.items == null ? 0 : this.items.length;
            outputStream.writeShort(length);
            for (int i = 0; i < length; i++) {
                if (this.items[i] == null) {
                    outputStream.writeShort(0);
                } else {
                    // Buffering first gives the element's length for the size prefix that precedes
                    // it.
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    DataOutputStream stream2 = new DataOutputStream(stream);
                    this.items[i].writeTo(stream2);
                    byte[] buffer = stream.toByteArray();
                    stream2.close();
                    stream.close();
                    outputStream.writeShort(buffer.length);
                    outputStream.write(buffer);
                }
            }
        }
        if ((this.flags & 8) != 0) {
            int length = this.extras == null ? 0 : this.extras.length;
            outputStream.writeShort(length);
            for (int i = 0; i < length; i++) {
                // A null extra is written as size 0, which readFrom maps back to a null slot.
                if (this.extras[i] == null) {
                    outputStream.writeShort(0);
                } else {
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    DataOutputStream stream2 = new DataOutputStream(stream);
                    this.extras[i].writeTo(stream2);
                    byte[] buffer = stream.toByteArray();
                    stream2.close();
                    stream.close();
                    outputStream.writeShort(buffer.length);
                    outputStream.write(buffer);
                }
            }
        }
        if ((this.flags & 16) != 0) {
            // writeBoolean emits a single byte, 1 for true and 0 for false, matching the read
            // above.
            outputStream.writeBoolean(this.enabled);
        }
    }

    public final Item[] getItems() {
        return this.items;
    }

    public final int getCount() {
        return this.count;
    }

    public final CurrencyRecord[] getExtras() {
        return this.extras;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final byte getKind() {
        return this.kind;
    }

}
