/*
 * ItemHolder pairs an optional byte code with an optional nested Item, using Item's scheme: an int
 * of flags, then the code if bit 1 is set, then the Item if bit 2 is set, framed by an
 * unsigned-short byte length.
 */
package app.items;

import app.net.transport.Payload;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class ItemHolder implements Payload {

	private int flags; // 1 = code present, 2 = item present
	private byte code;
	private Item item;

	@Override
	public void readFrom(DataInputStream stream) throws IOException {
		flags = stream.readInt();

		if ((flags & 1) != 0) {
			code = stream.readByte();
		}

		if ((flags & 2) != 0) {
			// A zero length stands for a null item, and the field then keeps its earlier value.
			// Otherwise the Item is parsed from a separate buffer of exactly objectSize bytes, so
			// the outer stream stays aligned.
			int objectSize = stream.readUnsignedShort();
			if (objectSize > 0) {
				byte[] buffer = new byte[objectSize];
				stream.readFully(buffer);
				ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
				DataInputStream dis = new DataInputStream(bais);
				item = null;
				item = new Item();
				item.readFrom(dis);
				dis.close();
				bais.close();
			}
		}
	}

	@Override
	public void writeTo(DataOutputStream stream) throws IOException {
		stream.writeInt(flags);

		boolean putCode = (flags & 1) != 0;
		if (putCode) {
			stream.writeByte(code);
		}

		boolean putItem = (flags & 2) != 0;
		if (putItem) {
			if (item == null) {
				stream.writeShort(0);
			} else {
				// The Item is encoded into memory first so that its length can precede it.
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				DataOutputStream dos = new DataOutputStream(baos);
				item.writeTo(dos);
				byte[] buffer = baos.toByteArray();
				dos.close();
				baos.close();
				stream.writeShort(buffer.length);
				stream.write(buffer);
			}
		}
	}

	public byte getCode() {
		return code;
	}

	public Item getItem() {
		return item;
	}

}
