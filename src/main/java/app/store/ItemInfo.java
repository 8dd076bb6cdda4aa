/*
 * Holds an item description and writes it as an int flags word followed by the fields whose bits
 * are set. The fields go in ascending bit order: 1 count int, 2 label, 4 kind byte, 8 title, 16
 * note, 32 mode byte. The class has no setters or addFlags, so its values and flags come only from
 * readFrom, and writeTo writes back what was last read.
 */
package app.store;

import app.net.transport.Payload;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class ItemInfo implements Payload {
    
    private String note;
    private String title;
    private String label;
    
    private int count;
    
    private byte kind;
    private byte mode;
    
    private int flags;
    
    public ItemInfo() {
    }
    
    public final String getTitle() {
        
        return this.title;
    }
    
    @Override
    public final void readFrom(final DataInputStream reader) throws IOException {
        
        // For example, flags 5 reads a four-byte count, skips label and then reads one kind byte.
        this.flags = reader.readInt();
        if ((this.flags & 1) != 0) {
            this.count = reader.readInt();
        }
        if ((this.flags & 2) != 0) {
            this.label = reader.readUTF();
        }
        if ((this.flags & 4) != 0) {
            this.kind = reader.readByte();
        }
        if ((this.flags & 8) != 0) {
            this.title = reader.readUTF();
        }
        if ((this.flags & 16) != 0) {
            this.note = reader.readUTF();
        }
        if ((this.flags & 32) != 0) {
            this.mode = reader.readByte();
        }
    }
    
    @Override
    public final void writeTo(final DataOutputStream writer) throws IOException {
        
        writer.writeInt(this.flags);
        if ((this.flags & 1) != 0) {
            writer.writeInt(this.count);
        }
        if ((this.flags & 2) != 0) {
            // Null strings are written as zero-length UTF, so they read back as empty strings, and
            // the field still keeps its place in the order.
            writer.writeUTF(this.label == null ? "" : this.label);
        }
        if ((this.flags & 4) != 0) {
            writer.writeByte(this.kind);
        }
        if ((this.flags & 8) != 0) {
            writer.writeUTF(this.title == null ? "" : this.title);
        }
        if ((this.flags & 16) != 0) {
            writer.writeUTF(this.note == null ? "" : this.note);
        }
        if ((this.flags & 32) != 0) {
            writer.writeByte(this.mode);
        }
    }
    
    public final String getLabel() {
        
        return this.label;
    }
    
    public final byte getKind() {
        
        return this.kind;
    }
    
    public final String getNote() {
        
        return this.note;
    }
    
    public final byte getMode() {
        
        return this.mode;
    }
    
    public final int getCount() {
        
        return this.count;
    }
}
