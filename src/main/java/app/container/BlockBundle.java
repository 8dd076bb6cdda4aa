/*
 * Decodes and encodes a bundle whose optional parts are announced by a leading int bitmask. Bit
 * 0x01 marks a tag byte, 0x02 a list of length-prefixed Envelope blobs, 0x04 a byte list and 0x08
 * a short list, always in that order. readFrom stores the mask and fills only the flagged fields,
 * and writeTo replays the same mask and order. The mask is assigned only in readFrom and there are
 * no setters, so an instance that was never read writes just a zero mask.
 */
package app.container;

public final class BlockBundle implements app.net.transport.Payload {

    /**
     * Presence bitmask for optional fields.
     */
    private int presenceMask;

    /**
     * Tag.
     */
    private byte tag = 0;
    /**
     * Blocks.
     */
    private app.model.Envelope[] blocks = null;
    /**
     * Optional data.
     */
    private byte[] data = null;
    /**
     * Indexes.
     */
    private short[] indexes = null;

    public final byte getTag() {
        return this.tag;
    }

    /**
     * True only when the last readFrom saw bit 0x01; otherwise getTag returns the default 0, or a
     * value kept from an earlier read.
     */
    public final boolean hasTag() {
        return (this.presenceMask & 0x01) != 0;
    }

    /**
     * Returns the stored array itself, or null when bit 0x08 was never read or its count was zero
     * or negative.
     */
    public final short[] getIndexes() {
        return this.indexes;
    }

    public final boolean hasBlocks() {
        return (this.presenceMask & 0x02) != 0;
    }

    public final boolean hasData() {
        return (this.presenceMask & 0x04) != 0;
    }

    public final byte[] getData() {
        return this.data;
    }

    /**
     * Reads values from the given input stream.
     *
     * @param dis source data stream
     * @throws IOException if reading data fails
     */
    @Override
    public final void readFrom(java.io.DataInputStream dis) throws java.io.IOException {
        // Fields whose bit is clear are left untouched, so a reused instance keeps values from an
        // earlier read for them.
        this.presenceMask = dis.readInt();
        if ((this.presenceMask & 0x01) != 0) {
            this.tag = dis.readByte();
        }
        if ((this.presenceMask & 0x02) != 0) {
            // Reset first so that a zero or negative count leaves null rather than an array from
            // an earlier read.
            this.blocks = null;
            short cnt = dis.readShort();
            if (cnt > 0) {
                this.blocks = new app.model.Envelope[cnt];
                for (int i = 0; i < cnt; i++) {
                    // Each element carries its own unsigned 16-bit length, 0 to 65535; a length of
                    // 0 leaves the slot null, matching what writeTo emits for a null element.
                    int blobLen = dis.readUnsignedShort();
                    if (blobLen > 0) {
                        byte[] blob = new byte[blobLen];
                        // The blob is filled completely before it is parsed.
                        dis.readFully(blob);
                        // Parsing from a separate in-memory stream bounds the Envelope to its
                        // blob: if it reads fewer bytes, the rest are skipped and dis stays
                        // aligned on the next element; readFully throws EOFException if dis ends
                        // first.
                        java.io.ByteArrayInputStream bais = new java.io.ByteArrayInputStream(blob);
                        java.io.DataInputStream dis2 = new java.io.DataInputStream(bais);
                        this.blocks[i] = null;
                        this.blocks[i] =
                                new app.model.Envelope();
                        this.blocks[i].readFrom(dis2);
                        // Closing these in-memory streams does not affect dis.
                        dis2.close();
                        bais.close();
                    }
                }
            }
        }
        if ((this.presenceMask & 0x04) != 0) {
            this.data = null;
            short cnt = dis.readShort();
            if (cnt > 0) {
                // One byte per element, so for example a count of 3 consumes 2 count bytes plus 3
                // data bytes.
                this.data = new byte[cnt];
                for (int i = 0; i < cnt; i++) {
                    this.data[i] = dis.readByte();
                }
            }
        }
        if ((this.presenceMask & 0x08) != 0) {
            this.indexes = null;
            short cnt = dis.readShort();
            if (cnt > 0) {
                this.indexes = new short[cnt];
                for (int i = 0; i < cnt; i++) {
                    this.indexes[i] = dis.readShort();
                }
            }
        }
    }

    /**
     * Writes values to the given output stream.
     *
     * @param dos target data stream
     * @throws IOException if writing data fails
     */
    @Override
    public final void writeTo(java.io.DataOutputStream dos) throws java.io.IOException {
        dos.writeInt(this.presenceMask);
        if ((this.presenceMask & 0x01) != 0) {
            dos.writeByte(this.tag);
        }
        if ((this.presenceMask & 0x02) != 0) {
            // A null array is written as count 0, which readFrom turns back into null.
            int cnt = this.blocks == null ? 0 : this.blocks.length;
            dos.writeShort(cnt);
            for (int i = 0; i < cnt; i++) {
                if (this.blocks[i] == null) {
                    dos.writeShort(0);
                    continue;
                }
                // The Envelope is written to a buffer first because its byte length must precede
                // it; an Envelope that encodes to 10 bytes goes out as 0x000A followed by those 10
                // bytes.
                java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
                java.io.DataOutputStream dos2 = new java.io.DataOutputStream(baos);
                this.blocks[i].writeTo(dos2);
                byte[] blob = baos.toByteArray();
                dos2.close();
                baos.close();
                dos.writeShort(blob.length);
                dos.write(blob);
            }
        }
        if ((this.presenceMask & 0x04) != 0) {
            int cnt = this.data == null ? 0 : this.data.length;
            dos.writeShort(cnt);
            for (int i = 0; i < cnt; i++) {
                dos.writeByte(this.data[i]);
            }
        }
        if ((this.presenceMask & 0x08) != 0) {
            int cnt = this.indexes == null ? 0 : this.indexes.length;
            dos.writeShort(cnt);
            for (int i = 0; i < cnt; i++) {
                dos.writeShort(this.indexes[i]);
            }
        }
    }

    /**
     * Returns blocks.
     *
     * @return Blocks.
     */
    public final app.model.Envelope[] getBlocks() {
        // Returns the internal array, not a copy, so changes made to it are seen by the next
        // writeTo.
        return this.blocks;
    }
}
