/*
 * Reads and writes up to three optional arrays in a fixed order: StatusBlock items, then
 * CharacterStats extras, then short codes. Each array is present only when its bit (1, 2 or 4) is
 * set in the leading int flags word. Each StatusBlock and CharacterStats element goes on the wire
 * as an unsigned-short byte length followed by that element's own encoding. On reading, exactly
 * that many bytes are copied into a private buffer and parsed there. readFrom and writeTo must
 * test the bits and handle the sections in the same order, or every later field is misread.
 */
package app.bundle;

import app.data.CharacterStats;
import app.net.transport.Payload;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class RecordBundle implements Payload {
    
    private CharacterStats[] extras;
    private StatusBlock[] items;
    
    /**
     * Written as the first int and replaced by readFrom: bit 1 gates items, 2 gates extras and 4
     * gates codes. Only readFrom sets it in this class, so writeTo emits the sections that were
     * last read.
     */
    private int flags;
    
    private short[] codes;
    
    public RecordBundle() {
    }
    
    public final CharacterStats[] getExtras() {
        
        return this.extras;
    }
    
    public final StatusBlock[] getItems() {
        
        return this.items;
    }
    
    @Override
    public final void readFrom(final DataInputStream reader) throws IOException {
        
        // A section whose bit is clear leaves its field untouched, so an instance that is read
        // twice keeps the arrays from the earlier read.
        this.flags = reader.readInt();
        if ((this.flags & 1) != 0) {
            this.items = null;
            // The count is a signed short, so zero or a negative count leaves items null instead
            // of making an empty array.
            short count = reader.readShort();
            if (count > 0) {
                this.items = new StatusBlock[count];
                for (int index = 0; index < count; ++index) {
                    // The length is read unsigned, so values up to 65535 match what writeTo wrote
                    // with writeShort. A length of 0 marks a null element and leaves items[index]
                    // null.
                    int length = reader.readUnsignedShort();
                    if (length > 0) {
                        byte[] data = new byte[length];
                        // readFully waits for all length bytes, and throws EOFException if the
                        // stream ends first.
                        reader.readFully(data);
                        // Parsing from a private buffer limits StatusBlock.readFrom to exactly
                        // length bytes. The outer reader is already past this element whatever the
                        // nested parse consumes, and reading too far ends in EOFException on the
                        // buffer instead of eating the next element.
                        ByteArrayInputStream memory = new ByteArrayInputStream(data);
                        DataInputStream stream = new DataInputStream(memory);
                        this.items[index] = null;
                        this.items[index] = new StatusBlock();
                        this.items[index].readFrom(stream);
                        stream.close();
                        memory.close();
                    }
                }
            }
        }
        if ((this.flags & 2) != 0) {
            this.extras = null;
            short count = reader.readShort();
            if (count > 0) {
                this.extras = new CharacterStats[count];
                for (int index = 0; index < count; ++index) {
                    int length = reader.readUnsignedShort();
                    if (length > 0) {
                        byte[] data = new byte[length];
                        reader.readFully(data);
                        ByteArrayInputStream memory = new ByteArrayInputStream(data);
                        DataInputStream stream = new DataInputStream(memory);
                        this.extras[index] = null;
                        this.extras[index] = new CharacterStats();
                        this.extras[index].readFrom(stream);
                        stream.close();
                        memory.close();
                    }
                }
            }
        }
        if ((this.flags & 4) != 0) {
            this.codes = null;
            // Codes carry no per-element length because each one is a fixed two-byte short. For
            // example, codes {7, 9} with flags 4 take 4 + 2 + 2 + 2 = 10 bytes.
            short count = reader.readShort();
            if (count > 0) {
                this.codes = new short[count];
                for (int index = 0; index < count; ++index) {
                    this.codes[index] = reader.readShort();
                }
            }
        }
    }
    
    @Override
    public final void writeTo(final DataOutputStream writer) throws IOException {
        
        writer.writeInt(this.flags);
        if ((this.flags & 1) != 0) {
            // A null array is written as count 0, which readFrom turns back into null.
            int count = (this.items == null) ? 0 : this.items.length;
            writer.writeShort(count);
            for (int index = 0; index < count; ++index) {
                // A null element is written as length 0, so the element count still matches and
                // readFrom leaves that slot null.
                if (this.items[index] == null) {
                    writer.writeShort(0);
                } else {
                    // The element is encoded into memory first because its byte length must be
                    // written before its bytes.
                    ByteArrayOutputStream memory = new ByteArrayOutputStream();
                    DataOutputStream stream = new DataOutputStream(memory);
                    this.items[index].writeTo(stream);
                    byte[] data = memory.toByteArray();
                    stream.close();
                    memory.close();
                    writer.writeShort(data.length);
                    writer.write(data);
                }
            }
        }
        if ((this.flags & 2) != 0) {
            int count = (this.extras == null) ? 0 : this.extras.length;
            writer.writeShort(count);
            for (int index = 0; index < count; ++index) {
                if (this.extras[index] == null) {
                    writer.writeShort(0);
                } else {
                    ByteArrayOutputStream memory = new ByteArrayOutputStream();
                    DataOutputStream stream = new DataOutputStream(memory);
                    this.extras[index].writeTo(stream);
                    byte[] data = memory.toByteArray();
                    stream.close();
                    memory.close();
                    writer.writeShort(data.length);
                    writer.write(data);
                }
            }
        }
        if ((this.flags & 4) != 0) {
            int count = (this.codes == null) ? 0 : this.codes.length;
            writer.writeShort(count);
            for (int index = 0; index < count; ++index) {
                writer.writeShort(this.codes[index]);
            }
        }
    }
}
