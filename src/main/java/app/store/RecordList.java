/*
 * Writes a list of Record entries under bit 1 of a leading int flags word. The list is a signed
 * short count, then for each entry an unsigned-short byte length and that entry's own encoding. It
 * uses the same framing as ItemList with Record as the element type, and its flags come only from
 * readFrom.
 */
package app.store;

import app.net.transport.Payload;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class RecordList implements Payload {
    
    private Record[] items;
    
    private int flags;
    
    public RecordList() {
    }
    
    @Override
    public final void readFrom(final DataInputStream reader) throws IOException {
        
        this.flags = reader.readInt();
        if ((this.flags & 1) != 0) {
            this.items = null;
            short count = reader.readShort();
            // A count of zero or less leaves items null.
            if (count > 0) {
                this.items = new Record[count];
                for (int index = 0; index < count; ++index) {
                    // The length is read unsigned to match writeShort(data.length) in writeTo, so
                    // it covers 0 to 65535; a length of 0 leaves this slot null.
                    int length = reader.readUnsignedShort();
                    if (length > 0) {
                        byte[] data = new byte[length];
                        // The whole record is read into the buffer before it is
                        // parsed.
                        reader.readFully(data);
                        ByteArrayInputStream memory = new ByteArrayInputStream(data);
                        DataInputStream stream = new DataInputStream(memory);
                        this.items[index] = null;
                        this.items[index] = new Record();
                        // Parsing from the buffer limits Record.readFrom to this entry's bytes,
                        // and the outer reader is already past them whatever the nested parse
                        // consumes.
                        this.items[index].readFrom(stream);
                        stream.close();
                        memory.close();
                    }
                }
            }
        }
    }
    
    @Override
    public final void writeTo(final DataOutputStream writer) throws IOException {
        
        writer.writeInt(this.flags);
        if ((this.flags & 1) != 0) {
            // A null array writes count 0 and a null entry writes length 0; readFrom turns both
            // back into null.
            int count = (this.items == null) ? 0 : this.items.length;
            writer.writeShort(count);
            for (int index = 0; index < count; ++index) {
                if (this.items[index] == null) {
                    writer.writeShort(0);
                } else {
                    // The entry is encoded into memory first because its length must be written
                    // before its bytes. For example, a Record with flags 1 is 5 bytes, so 0x0005
                    // is written first.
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
    }
    
    public final Record[] getItems() {
        
        return this.items;
    }
}
