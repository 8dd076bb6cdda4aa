/*
 * Writes a list of ItemInfo entries under bit 1 of a leading int flags word. The list is a signed
 * short count, then for each entry an unsigned-short byte length and that entry's own encoding.
 * Reading copies each entry's bytes into a private buffer and parses them there, so a nested parse
 * cannot consume bytes of the next entry. Flags are set only by readFrom.
 */
package app.store;

import app.net.transport.Payload;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class ItemList implements Payload {
    
    private ItemInfo[] items;
    
    private int flags;
    
    public ItemList() {
    }
    
    @Override
    public final void readFrom(final DataInputStream reader) throws IOException {
        
        this.flags = reader.readInt();
        if ((this.flags & 1) != 0) {
            this.items = null;
            short count = reader.readShort();
            // A count of zero or less leaves items null, and an entry length of 0 leaves that slot
            // null.
            if (count > 0) {
                this.items = new ItemInfo[count];
                for (int index = 0; index < count; ++index) {
                    int length = reader.readUnsignedShort();
                    if (length > 0) {
                        byte[] data = new byte[length];
                        reader.readFully(data);
                        ByteArrayInputStream memory = new ByteArrayInputStream(data);
                        DataInputStream stream = new DataInputStream(memory);
                        this.items[index] = null;
                        this.items[index] = new ItemInfo();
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
                    // before its bytes. For example, an ItemInfo with flags 1 encodes to 8 bytes,
                    // so 0x0008 comes before them.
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
    
    public final ItemInfo[] getItems() {
        
        return this.items;
    }
}
