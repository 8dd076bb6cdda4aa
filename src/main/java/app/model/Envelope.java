/*
 * Serializes an optional tag byte, an optional item and an optional slot index behind a leading
 * int whose bits say which of them follow. readFrom and writeTo test the same bits in the same
 * order, so the two stay symmetric. The item travels inside a two-byte length frame and is parsed
 * from its own buffer.
 */
package app.model;

import app.net.transport.Payload;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Wire form: an int bits field, then tag (bit 1), a length-framed Item (bit 2) and slotIndex (bit 4),
 * in that order.
 */
public final class Envelope implements Payload {
    private static final int FLAG_ITEM = 0x02;
    private static final int FLAG_SLOT_INDEX = 0x04;

    public final byte version = 2;
    private byte tag;
    private Item item;
    private byte slotIndex;
    /**
     * Only readFrom assigns this mask, so writeTo emits exactly the fields that were present in
     * the last message read.
     */
    private int bits;

    /**
     * Zeroes the value but leaves bit 1 of the mask set, so writeTo still emits a tag byte, now 0.
     */
    public final void clearTag() {
        tag = 0;
    }

    public final byte getSlotIndex() {
        return slotIndex;
    }

    public final Item getItem() {
        return item;
    }

    public final byte getTag() {
        return tag;
    }

    public final void setItem(Item item) {
        this.item = item;
    }

    @Override
    public final void readFrom(DataInputStream in) throws IOException {
        bits = in.readInt();
        if ((bits & 1) != 0) {
            tag = in.readByte();
        }
        if ((bits & FLAG_ITEM) != 0) {
            int len = in.readUnsignedShort();
            // A zero-length frame leaves any item held before in place.
            if (len > 0) {
                byte[] data = new byte[len];
                in.readFully(data);
                // The item reads from a copy of just its frame, so the outer stream stays aligned
                // after the frame even if the item consumes fewer bytes.
                ByteArrayInputStream bais = new ByteArrayInputStream(data);
                DataInputStream dis = new DataInputStream(bais);
                item = null;
                item = new Item();
                item.readFrom(dis);
                dis.close();
                bais.close();
            }
        }
        if ((bits & FLAG_SLOT_INDEX) != 0) {
            slotIndex = in.readByte();
        }
    }

    @Override
    public final void writeTo(DataOutputStream out) throws IOException {
        out.writeInt(bits);
        if ((bits & 1) != 0) {
            out.writeByte(tag);
        }
        if ((bits & FLAG_ITEM) != 0) {
            // A missing item is written as length 0, which readFrom skips.
            if (item == null) {
                out.writeShort(0);
            } else {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                DataOutputStream dos = new DataOutputStream(baos);
                item.writeTo(dos);
                byte[] data = baos.toByteArray();
                dos.close();
                baos.close();
                // The length is read back unsigned, so an item must serialize to at most 65535
                // bytes to round-trip.
                out.writeShort(data.length);
                out.write(data);
            }
        }
        if ((bits & FLAG_SLOT_INDEX) != 0) {
            out.writeByte(slotIndex);
        }
    }
}
