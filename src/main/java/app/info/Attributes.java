/*
 * Holds a set of scalar and text attributes and writes them as an int flags word followed only by
 * the fields whose bits are set. The fields go in ascending bit order: 1 kind byte, 2 label, 4
 * count int, 8 title, 16 level int, 32 note, 64 stamp long, 128 mode byte. The setters change
 * values without touching flags, so a caller must also call addFlags with the matching bits before
 * writeTo will emit them. The tag field lives only in memory; neither readFrom nor writeTo touches
 * it.
 */
package app.info;

import app.net.transport.Payload;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Attributes implements Payload {
    
    private long stamp;
    
    private byte kind;
    private byte mode;
    
    private int count;
    private int level;
    
    private String tag;
    private String note;
    private String title;
    private String label;
    
    private int flags;
    
    public Attributes() {
        
        this.kind = 0;
        this.label = null;
        this.count = 0;
        this.title = null;
        this.level = 0;
        this.note = null;
        // Stamp starts at -1, so getStamp returns -1 until setStamp is called or a read with bit
        // 64 supplies a value.
        this.stamp = -1;
        this.mode = 0;
        this.tag = null;
    }
    
    public final String getTitle() {
        
        return this.title;
    }
    
    public final void setKind(byte kind) {
        
        this.kind = kind;
    }
    
    public final void setCount(int count) {
        
        this.count = count;
    }
    
    public final void setStamp(long stamp) {
        
        this.stamp = stamp;
    }
    
    @Override
    public final void readFrom(final DataInputStream reader) throws IOException {
        
        // Fields whose bit is clear keep their earlier or constructor values, while flags itself
        // is replaced rather than merged.
        this.flags = reader.readInt();
        if ((this.flags & 1) != 0) {
            this.kind = reader.readByte();
        }
        if ((this.flags & 2) != 0) {
            // readUTF reads a two-byte length and then modified UTF-8 bytes, matching the writeUTF
            // calls in writeTo.
            this.label = reader.readUTF();
        }
        if ((this.flags & 4) != 0) {
            this.count = reader.readInt();
        }
        if ((this.flags & 8) != 0) {
            this.title = reader.readUTF();
        }
        if ((this.flags & 16) != 0) {
            this.level = reader.readInt();
        }
        if ((this.flags & 32) != 0) {
            this.note = reader.readUTF();
        }
        if ((this.flags & 64) != 0) {
            this.stamp = reader.readLong();
        }
        if ((this.flags & 128) != 0) {
            this.mode = reader.readByte();
        }
    }
    
    @Override
    public final void writeTo(final DataOutputStream writer) throws IOException {
        
        // For example, flags 65 (bits 1 and 64) writes 4 flag bytes, 1 kind byte and an 8-byte
        // stamp, 13 bytes in all.
        writer.writeInt(this.flags);
        if ((this.flags & 1) != 0) {
            writer.writeByte(this.kind);
        }
        if ((this.flags & 2) != 0) {
            // A null string is written as a zero-length string, so it reads back as an empty
            // string, not null.
            writer.writeUTF((this.label == null) ? "" : this.label);
        }
        if ((this.flags & 4) != 0) {
            writer.writeInt(this.count);
        }
        if ((this.flags & 8) != 0) {
            writer.writeUTF((this.title == null) ? "" : this.title);
        }
        if ((this.flags & 16) != 0) {
            writer.writeInt(this.level);
        }
        if ((this.flags & 32) != 0) {
            writer.writeUTF((this.note == null) ? "" : this.note);
        }
        if ((this.flags & 64) != 0) {
            writer.writeLong(this.stamp);
        }
        if ((this.flags & 128) != 0) {
            writer.writeByte(this.mode);
        }
    }
    
    public final void setLabel(String label) {
        
        this.label = label;
    }
    
    public final int getCount() {
        
        return this.count;
    }
    
    /**
     * Bits are ORed in, so this method can add bits but never clear them; a later readFrom
     * replaces the whole word.
     */
    public final void addFlags(int mask) {
        
        this.flags |= mask;
    }
    
    public final void setTag(String tag) {
        
        this.tag = tag;
    }
    
    public final int getLevel() {
        
        return this.level;
    }
    
    public final byte getMode() {
        
        return this.mode;
    }
    
    public final String getNote() {
        
        return this.note;
    }
    
    public final byte getKind() {
        
        return this.kind;
    }
    
    public final String getLabel() {
        
        return this.label;
    }
    
    public final long getStamp() {
        
        return this.stamp;
    }
    
    /**
     * Reports bit 32, the bit that gates note on the wire, not whether note is non-null.
     */
    public final boolean hasNote() {
        
        return ((this.flags & 32) != 0);
    }
    
    public final String getTag() {
        
        return this.tag;
    }
}
