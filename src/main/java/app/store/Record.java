/*
 * Holds a record and writes it as an int flags word followed by the fields whose bits are set, in
 * ascending bit order. The order is: 1 code byte, 2 name, 4 size int, 8 summary, 16 comment, 32
 * weight short, 64 uri, 128 priority byte, 256 rank int. Setters such as setSize only change the
 * value, so addFlags must also be called with the matching bit before writeTo will emit it.
 * readFrom and writeTo must keep the same order or later fields are misread.
 */
package app.store;

import app.net.transport.Payload;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Record implements Payload {
    
    private String name;
    private String summary;
    private String comment;
    private String uri;
    
    private int size;
    private int rank;
    
    private byte code;
    private byte priority;
    
    private short weight;
    /**
     * Nine bits are in use, so the mask needs more than one byte; any other bits are read and
     * written back unchanged.
     */
    private int flags;
    
    public Record() {
    }
    
    public final String getSummary() {
        
        return this.summary;
    }
    
    public final void setPriority(byte priority) {
        
        this.priority = priority;
    }
    
    public final void setSize(int size) {
        
        this.size = size;
    }
    
    @Override
    public final void readFrom(final DataInputStream reader) throws IOException {
        
        // Fields whose bit is clear keep their earlier values, while flags itself is replaced.
        this.flags = reader.readInt();
        if ((this.flags & 1) != 0) {
            this.code = reader.readByte();
        }
        if ((this.flags & 2) != 0) {
            this.name = reader.readUTF();
        }
        if ((this.flags & 4) != 0) {
            this.size = reader.readInt();
        }
        if ((this.flags & 8) != 0) {
            this.summary = reader.readUTF();
        }
        if ((this.flags & 16) != 0) {
            this.comment = reader.readUTF();
        }
        if ((this.flags & 32) != 0) {
            this.weight = reader.readShort();
        }
        if ((this.flags & 64) != 0) {
            this.uri = reader.readUTF();
        }
        if ((this.flags & 128) != 0) {
            this.priority = reader.readByte();
        }
        if ((this.flags & 256) != 0) {
            this.rank = reader.readInt();
        }
    }
    
    @Override
    public final void writeTo(final DataOutputStream writer) throws IOException {
        
        // For example, flags 261 (bits 1, 4 and 256) writes 4 flag bytes, a code byte, a four-byte
        // size and a four-byte rank, 13 bytes in all.
        writer.writeInt(this.flags);
        if ((this.flags & 1) != 0) {
            writer.writeByte(this.code);
        }
        if ((this.flags & 2) != 0) {
            // Null strings are written as zero-length UTF, so the field still keeps its place and
            // reads back as an empty string.
            writer.writeUTF(this.name == null ? "" : this.name);
        }
        if ((this.flags & 4) != 0) {
            writer.writeInt(this.size);
        }
        if ((this.flags & 8) != 0) {
            writer.writeUTF(this.summary == null ? "" : this.summary);
        }
        if ((this.flags & 16) != 0) {
            writer.writeUTF(this.comment == null ? "" : this.comment);
        }
        if ((this.flags & 32) != 0) {
            writer.writeShort(this.weight);
        }
        if ((this.flags & 64) != 0) {
            writer.writeUTF(this.uri == null ? "" : this.uri);
        }
        if ((this.flags & 128) != 0) {
            writer.writeByte(this.priority);
        }
        if ((this.flags & 256) != 0) {
            writer.writeInt(this.rank);
        }
    }
    
    public final int getSize() {
        
        return this.size;
    }
    
    public final void setCode(byte code) {
        
        this.code = code;
    }
    
    /**
     * Bits are ORed in and only readFrom clears them, so once a bit is set here that field is
     * written on every later writeTo.
     */
    public final void addFlags(int mask) {
        
        this.flags |= mask;
    }
    
    public final String getUri() {
        
        return this.uri;
    }
    
    public final short getWeight() {
        
        return this.weight;
    }
    
    public final String getComment() {
        
        return this.comment;
    }
    
    public final byte getPriority() {
        
        return this.priority;
    }
    
    public final byte getCode() {
        
        return this.code;
    }
    
    public final String getName() {
        
        return this.name;
    }
    
    public final int getRank() {
        
        return this.rank;
    }
}
