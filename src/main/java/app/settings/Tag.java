/*
 * Tag is a small Payload with an optional text and an optional short priority: an int of flags,
 * then the text via writeUTF if bit 1 is set, then the priority if bit 2 is set.
 */
package app.settings;

import app.net.transport.Payload;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Tag implements Payload {

	private int flags; // 1 = text present, 2 = priority present
	private String text;
	private short priority;

	@Override
	public void readFrom(DataInputStream stream) throws IOException {
		flags = stream.readInt();

		if ((flags & 1) != 0) {
			text = stream.readUTF();
		}

		if ((flags & 2) != 0) {
			priority = stream.readShort();
		}
	}

	@Override
	public void writeTo(DataOutputStream stream) throws IOException {
		stream.writeInt(flags);

		boolean putText = (flags & 1) != 0;
		if (putText) {
			// A null text is sent as an empty string and reads back as "".
			stream.writeUTF((text == null) ? "" : text);
		}

		boolean putPriority = (flags & 2) != 0;
		if (putPriority) {
			stream.writeShort(priority);
		}
	}

	public short getPriority() {
		return priority;
	}

	public String getText() {
		return text;
	}

}
