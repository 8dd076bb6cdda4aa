package app.container;

/**
 * Bit 0x01 carries records and bit 0x02 carries codes; each record is nested as a length-prefixed
 * blob.
 */
public final class RecordList implements app.net.transport.Payload {

    /**
     * Presence bitmask for optional fields.
     */
    private int presenceMask;

    /**
     * List of records.
     */
    private app.model.Item[] records = null;
    /**
     * Short values list.
     */
    private short[] codes = null;

    /**
     * Reads values from the given input stream.
     *
     * @param dis source data stream
     * @throws IOException if reading data fails
     */
    @Override
    public final void readFrom(java.io.DataInputStream dis) throws java.io.IOException {
        this.presenceMask = dis.readInt();
        // Each record is preceded by an unsigned short byte length; a length of 0 leaves that slot
        // null.
        if ((this.presenceMask & 0x01) != 0) {
            this.records = null;
            short cnt = dis.readShort();
            if (cnt > 0) {
                this.records = new app.model.Item[cnt];
                for (int i = 0; i < cnt; i++) {
                    int blobLen = dis.readUnsignedShort();
                    if (blobLen > 0) {
                        byte[] blob = new byte[blobLen];
                        // The whole blob is read before the record is parsed.
                        dis.readFully(blob);
                        java.io.ByteArrayInputStream bais = new java.io.ByteArrayInputStream(blob);
                        java.io.DataInputStream dis2 = new java.io.DataInputStream(bais);
                        // Decoding each record from its own buffer keeps a record that reads too
                        // little or too much from shifting the outer stream.
                        this.records[i] = null;
                        this.records[i] =
                                new app.model.Item();
                        this.records[i].readFrom(dis2);
                        dis2.close();
                        bais.close();
                    }
                }
            }
        }
        if ((this.presenceMask & 0x02) != 0) {
            // A count of zero or less leaves codes null.
            this.codes = null;
            short cnt = dis.readShort();
            if (cnt > 0) {
                this.codes = new short[cnt];
                for (int i = 0; i < cnt; i++) {
                    this.codes[i] = dis.readShort();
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
            int cnt = this.records == null ? 0 : this.records.length;
            dos.writeShort(cnt);
            for (int i = 0; i < cnt; i++) {
                // A null record is written as length 0, which the reader turns back into a null
                // slot.
                if (this.records[i] == null) {
                    dos.writeShort(0);
                    continue;
                }
                java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
                java.io.DataOutputStream dos2 = new java.io.DataOutputStream(baos);
                this.records[i].writeTo(dos2);
                byte[] blob = baos.toByteArray();
                dos2.close();
                baos.close();
                // The length is written as a short, so a record blob over 65535 bytes gets a
                // truncated length and corrupts the stream.
                dos.writeShort(blob.length);
                dos.write(blob);
            }
        }
        if ((this.presenceMask & 0x02) != 0) {
            int cnt = this.codes == null ? 0 : this.codes.length;
            dos.writeShort(cnt);
            for (int i = 0; i < cnt; i++) {
                dos.writeShort(this.codes[i]);
            }
        }
    }

    /**
     * Returns list of records.
     *
     * @return List of records.
     */
    public final app.model.Item[] getRecords() {
        return this.records;
    }

    /**
     * Returns values list.
     *
     * @return Values list.
     */
    public final short[] getCodes() {
        return this.codes;
    }
}
