/*
 * ItemList encodes an optional array of Item: a flag int, then, when bit 1 is set, a short count,
 * then each Item as an unsigned-short byte length and its bytes, with length zero marking a null
 * slot.
 */
package app.items;

import app.net.transport.Payload;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class ItemList implements Payload {

	private int flags; // 1 = items present
	private Item[] items;

	@Override
	public void readFrom(DataInputStream stream) throws IOException {
		flags = stream.readInt();

		if ((flags & 1) != 0) {
			items = null;
			// The count is a signed short, so zero or a negative value leaves items null after the
			// reset above.
			int count = stream.readShort();
			if (count > 0) {
				items = new Item[count];
				for (int i = 0; i < count; i++) {
					int objectSize = stream.readUnsignedShort();
					// Each Item is read from its own buffer of exactly objectSize bytes, which
					// keeps the outer stream on the next entry's length.
					if (objectSize > 0) {
						byte[] buffer = new byte[objectSize];
						stream.readFully(buffer);
						ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
						DataInputStream dis = new DataInputStream(bais);
						items[i] = null;
						items[i] = new Item();
						items[i].readFrom(dis);
						dis.close();
						bais.close();
					}
				}
			}
		}
	}

	@Override
	public void writeTo(DataOutputStream stream) throws IOException {
		stream.writeInt(flags);

		boolean putItems = (flags & 1) != 0;
		if (putItems) {
			// A null array goes out as count zero, so it reads back the same as an empty one, as
			// null.
			int count = (items == null) ? 0 : items.length;
			stream.writeShort(count);
			for (int i = 0; i < count; i++) {
				if (items[i] == null) {
					stream.writeShort(0);
				} else {
					// The Item is buffered first because its byte length has to precede it.
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					DataOutputStream sdos = new DataOutputStream(baos);
					items[i].writeTo(sdos);
					byte[] buffer = baos.toByteArray();
					sdos.close();
					baos.close();
					stream.writeShort(buffer.length);
					stream.write(buffer);
				}
			}
		}
	}

	public Item[] getItems() {
		return items;
	}

}
