/*
 * Encodes and decodes a list of Envelope blocks with an optional tag, using the same bitmask-led
 * layout as BlockBundle but with only two bits: 0x01 for a tag byte and 0x02 for the block list.
 * readFrom records the mask and reads only the flagged fields, and writeTo writes the same fields
 * in the same order. setTag changes the value but not the mask, so the tag is written only if bit
 * 0x01 came from an earlier read.
 */
package app.container;

public final class BlockList implements app.net.transport.Payload {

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

    public final byte getTag() {
        return this.tag;
    }

    /**
     * Assigns the tag only; presenceMask is unchanged, so writeTo includes it only when bit 0x01
     * is already set.
     */
    public final void setTag(byte tag) {
        this.tag = tag;
    }

    /**
     * Reads values from the given input stream.
     *
     * @param dis source data stream
     * @throws IOException if reading data fails
     */
    @Override
    public final void readFrom(java.io.DataInputStream dis) throws java.io.IOException {
        // A mask of 0x03, for example, means a tag byte follows, then a 16-bit block count and the
        // blocks.
        this.presenceMask = dis.readInt();
        if ((this.presenceMask & 0x01) != 0) {
            this.tag = dis.readByte();
        }
        if ((this.presenceMask & 0x02) != 0) {
            // Cleared first so that a zero or negative count yields null instead of keeping an
            // earlier array.
            this.blocks = null;
            short cnt = dis.readShort();
            if (cnt > 0) {
                this.blocks = new app.model.Envelope[cnt];
                for (int i = 0; i < cnt; i++) {
                    // Unsigned length per block; 0 marks a null entry, which is what writeTo emits
                    // for a null slot.
                    int blobLen = dis.readUnsignedShort();
                    if (blobLen > 0) {
                        byte[] blob = new byte[blobLen];
                        // The whole blob is read before it is parsed.
                        dis.readFully(blob);
                        // A separate stream over the blob keeps the Envelope from reading past its
                        // own bytes, so dis stays positioned at the next length prefix.
                        java.io.ByteArrayInputStream bais = new java.io.ByteArrayInputStream(blob);
                        java.io.DataInputStream dis2 = new java.io.DataInputStream(bais);
                        this.blocks[i] = null;
                        this.blocks[i] =
                                new app.model.Envelope();
                        this.blocks[i].readFrom(dis2);
                        dis2.close();
                        bais.close();
                    }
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
            // A null array is written as count 0 and reads back as null.
            int cnt = this.blocks == null ? 0 : this.blocks.length;
            dos.writeShort(cnt);
            for (int i = 0; i < cnt; i++) {
                if (this.blocks[i] == null) {
                    dos.writeShort(0);
                    continue;
                }
                // Buffering lets the blob length be written before the blob bytes, as readFrom
                // expects.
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
    }

    /**
     * Returns blocks.
     *
     * @return Blocks.
     */
    public final app.model.Envelope[] getBlocks() {
        // Returns the internal array itself, so caller changes show up in the next writeTo.
        return this.blocks;
    }
}
