/*
 * Carries a byte kind, two strings, a short size and an int priority, serialized after an int bit
 * mask whose bits 1 through 16 each mark one field present, in declaration order. readFrom and
 * writeTo follow the same bit order, so the two stay in step.
 */
package app.item;

import app.net.transport.Payload;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class LabelRecord implements Payload{

	public static LabelRecord instance;

	// bit mask of the fields present in the serialized form
	private int presence;
	private byte kind;
	private String title;
	private String name;
	private short size;
	private int priority;

	public final byte getKind() {
		return kind;
	}

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String value) {
		title = value;
	}

	public final String getName() {
		return name;
	}

	public final void setName(String value) {
		name = value;
	}

	public final short getSize() {
		return size;
	}

	public final void setSize(short value) {
		size = value;
	}

	public final int getPriority() {
		return priority;
	}

	@Override
	public final void readFrom(DataInputStream in)
			throws IOException {
		presence = in.readInt();
		if ((presence & 1) != 0) {
			kind = in.readByte();
		}
		if ((presence & 2) != 0) {
			// readUTF expects the 2-byte length prefix and modified UTF-8 text that writeUTF
			// produces.
			title = in.readUTF();
		}
		if ((presence & 4) != 0) {
			name = in.readUTF();
		}
		if ((presence & 8) != 0) {
			size = in.readShort();
		}
		if ((presence & 16) != 0) {
			priority = in.readInt();
		}
	}

	@Override
	public final void writeTo(DataOutputStream out)
			throws IOException {
		out.writeInt(presence);
		if ((presence & 1) != 0) {
			out.writeByte(kind);
		}
		if ((presence & 2) != 0) {
			// A null string is sent as empty text, so it reads back as "" rather than null.
			out.writeUTF(title == null ? "" : title);
		}
		if ((presence & 4) != 0) {
			out.writeUTF(name == null ? "" : name);
		}
		if ((presence & 8) != 0) {
			out.writeShort(size);
		}
		if ((presence & 16) != 0) {
			out.writeInt(priority);
		}
	}

}
