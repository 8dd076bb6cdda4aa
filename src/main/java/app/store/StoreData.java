/*
 * Bundles an optional RecordList (bit 1) and an optional ItemList (bit 2) behind an int flags
 * word. Each list is written as an unsigned-short byte length followed by that list's own
 * encoding. Reading copies each declared length into a private buffer before parsing, so the outer
 * stream always moves ahead by exactly that length. Flags come only from readFrom, and
 * hasRecordList and hasItemList report those bits.
 */
package app.store;

import app.net.transport.Payload;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class StoreData implements Payload {
    
    private RecordList recordList;
    private ItemList itemList;
    
    private int flags;
    
    public StoreData() {
    }
    
    public final RecordList getRecordList() {
        
        return this.recordList;
    }
    
    @Override
    public final void readFrom(final DataInputStream reader) throws IOException {
        
        this.flags = reader.readInt();
        if ((this.flags & 1) != 0) {
            // The length is read unsigned to match writeShort(data.length). A length of 0 leaves
            // recordList unchanged, which is null on a new instance.
            int length = reader.readUnsignedShort();
            if (length > 0) {
                byte[] data = new byte[length];
                // The whole declared length is read before the nested parse sees any of it.
                reader.readFully(data);
                ByteArrayInputStream memory = new ByteArrayInputStream(data);
                DataInputStream stream = new DataInputStream(memory);
                this.recordList = null;
                this.recordList = new RecordList();
                this.recordList.readFrom(stream);
                stream.close();
                memory.close();
            }
        }
        if ((this.flags & 2) != 0) {
            int length = reader.readUnsignedShort();
            if (length > 0) {
                byte[] data = new byte[length];
                reader.readFully(data);
                ByteArrayInputStream memory = new ByteArrayInputStream(data);
                DataInputStream stream = new DataInputStream(memory);
                this.itemList = null;
                this.itemList = new ItemList();
                this.itemList.readFrom(stream);
                stream.close();
                memory.close();
            }
        }
    }
    
    @Override
    public final void writeTo(final DataOutputStream writer) throws IOException {
        
        writer.writeInt(this.flags);
        if ((this.flags & 1) != 0) {
            // A null list is written as length 0, which readFrom treats as no list.
            if (this.recordList == null) {
                writer.writeShort(0);
            } else {
                // The list is encoded into memory first because its length must come before it.
                // For example, a RecordList with flags 0 is 4 bytes, written as 0x0004 followed by
                // those bytes.
                ByteArrayOutputStream memory = new ByteArrayOutputStream();
                DataOutputStream stream = new DataOutputStream(memory);
                this.recordList.writeTo(stream);
                byte[] data = memory.toByteArray();
                stream.close();
                memory.close();
                writer.writeShort(data.length);
                writer.write(data);
            }
        }
        if ((this.flags & 2) != 0) {
            if (this.itemList == null) {
                writer.writeShort(0);
            } else {
                ByteArrayOutputStream memory = new ByteArrayOutputStream();
                DataOutputStream stream = new DataOutputStream(memory);
                this.itemList.writeTo(stream);
                byte[] data = memory.toByteArray();
                stream.close();
                memory.close();
                writer.writeShort(data.length);
                writer.write(data);
            }
        }
    }
    
    public final ItemList getItemList() {
        
        return this.itemList;
    }
    
    /**
     * Reports bit 2, not whether itemList is non-null: a set bit with a length of 0 can leave
     * itemList null.
     */
    public final boolean hasItemList() {
        
        final boolean found = ((this.flags & 2) != 0);
        return found;
    }
    
    /**
     * Reports bit 1, so it can be true while getRecordList returns null after a zero-length
     * section.
     */
    public final boolean hasRecordList() {
        
        final boolean found = ((this.flags & 1) != 0);
        return found;
    }
}
