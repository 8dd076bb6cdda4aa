/*
 * Carries an optional Item and an optional CurrencyRecord, each stored as a length-prefixed frame
 * behind a flags int whose bit 1 marks the item and bit 2 the currency. Writing serializes each
 * child into a byte buffer so its length can go ahead of it; reading pulls in the whole frame and
 * parses the child from that copy. Both directions visit the children in the same order, so a new
 * field must be added at the same position in each.
 */
package app.model;

import app.net.transport.Payload;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class NestedRecord implements Payload {
    private Item item;
    private CurrencyRecord currency;
    // each set bit marks a field that is present in the stream
    private int flags;

    public final Item getItem() {
        return this.item;
    }

    @Override
    public final void readFrom(final DataInputStream in) throws IOException {
        DataInputStream dis;
        ByteArrayInputStream bais;
        this.flags = in.readInt();
        if ((this.flags & 1) != 0) {
            // The length is an unsigned 16-bit count; zero means no child follows, and the field
            // then keeps whatever it held before.
            int n = in.readUnsignedShort();
            if (n > 0) {
                byte[] b = new byte[n];
                // The whole frame is read before the nested parse begins.
                in.readFully(b);
                // Parsing from this private copy confines the child to its n bytes: if Item reads
                // less, the outer stream still sits at the next field, and if it reads more it
                // fails on the inner stream instead of consuming the parent's data.
                bais = new ByteArrayInputStream(b);
                dis = new DataInputStream(bais);
                this.item = null;
                this.item = new Item();
                this.item.readFrom(dis);
                dis.close();
                bais.close();
            }
        }
        if ((this.flags & 2) != 0) {
            int n = in.readUnsignedShort();
            if (n > 0) {
                byte[] b = new byte[n];
                in.readFully(b);
                bais = new ByteArrayInputStream(b);
                dis = new DataInputStream(bais);
                this.currency = null;
                this.currency = new CurrencyRecord();
                this.currency.readFrom(dis);
                dis.close();
                bais.close();
            }
        }
    }

    @Override
    public final void writeTo(final DataOutputStream out) throws IOException {
        out.writeInt(this.flags);
        if ((this.flags & 1) != 0) {
            // A null child is written as length 0, which readFrom skips, so null comes back as the
            // field's earlier value rather than a new object.
            if (this.item == null) {
                out.writeShort(0);
            }
            else {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                DataOutputStream dos = new DataOutputStream(baos);
                this.item.writeTo(dos);
                byte[] bytes = baos.toByteArray();
                dos.close();
                baos.close();
                // writeShort keeps only the low 16 bits, so a child must serialize to at most
                // 65535 bytes; a CurrencyRecord with flags 3 gives a 9-byte body, sent as 00 09
                // followed by those nine bytes.
                out.writeShort(bytes.length);
                out.write(bytes);
            }
        }
        if ((this.flags & 2) != 0) {
            if (this.currency == null) {
                out.writeShort(0);
            }
            else {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                DataOutputStream dos = new DataOutputStream(baos);
                this.currency.writeTo(dos);
                byte[] bytes = baos.toByteArray();
                dos.close();
                baos.close();
                out.writeShort(bytes.length);
                out.write(bytes);
            }
        }
    }

    public final CurrencyRecord getCurrency() {
        return this.currency;
    }
}
