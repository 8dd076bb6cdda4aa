/*
 * ItemHolderList encodes an optional array of ItemHolder entries: a flag int, then, if bit 1 is
 * set, a short count, then each entry as an unsigned-short byte length followed by its bytes.
 */
package app.items;

import app.net.transport.Payload;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class ItemHolderList implements Payload {

	private int flags; // 1 = boxes present
	private ItemHolder[] boxes;

	@Override
	public void readFrom(DataInputStream stream) throws IOException {
		flags = stream.readInt();

		if ((flags & 1) != 0) {
			boxes = null;
			// The count is a signed short; zero or a negative value leaves boxes null, because of
			// the reset just above.
			int count = stream.readShort();
			if (count > 0) {
				boxes = new ItemHolder[count];
				for (int i = 0; i < count; i++) {
					int objectSize = stream.readUnsignedShort();
					// A zero-length entry leaves its slot null, matching how writeTo encodes a
					// null element.
					if (objectSize > 0) {
						byte[] buffer = new byte[objectSize];
						stream.readFully(buffer);
						ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
						DataInputStream dis = new DataInputStream(bais);
						boxes[i] = null;
						boxes[i] = new ItemHolder();
						boxes[i].readFrom(dis);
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

		boolean putBoxes = (flags & 1) != 0;
		if (putBoxes) {
			// A null array is written as count zero, so it and an empty array both read back as
			// null.
			int count = (boxes == null) ? 0 : boxes.length;
			stream.writeShort(count);
			for (int i = 0; i < count; i++) {
				if (boxes[i] == null) {
					stream.writeShort(0);
				} else {
					// Each entry is encoded into memory first, because its length must be written
					// before its bytes.
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					DataOutputStream sdos = new DataOutputStream(baos);
					boxes[i].writeTo(sdos);
					byte[] buffer = baos.toByteArray();
					sdos.close();
					baos.close();
					stream.writeShort(buffer.length);
					stream.write(buffer);
				}
			}
		}
	}

	public ItemHolder[] getBoxes() {
		return boxes;
	}

}
