/*
 * Holds a name, a description and a short code behind an int bit mask using bits 1, 2 and 4, read
 * and written in that same order; only getters exist, so its values come from readFrom.
 */
package app.item;

import app.net.transport.Payload;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class NamedRecord implements Payload{

	// bit mask of the fields present in the serialized form
	private int presence;
	private String name;
	private String description;
	private short code;

	public final String getName() {
		return name;
	}

	public final String getDescription() {
		return description;
	}

	public final short getCode() {
		return code;
	}

	@Override
	public final void readFrom(DataInputStream in)
			throws IOException {
		presence = in.readInt();
		if ((presence & 1) != 0) {
			name = in.readUTF();
		}
		if ((presence & 2) != 0) {
			description = in.readUTF();
		}
		if ((presence & 4) != 0) {
			code = in.readShort();
		}
	}

	@Override
	public final void writeTo(DataOutputStream out)
			throws IOException {
		out.writeInt(presence);
		if ((presence & 1) != 0) {
			// Null strings are written as empty text because writeUTF cannot take null, so they
			// read back as "".
			out.writeUTF(name == null ? "" : name);
		}
		if ((presence & 2) != 0) {
			out.writeUTF(description == null ? "" : description);
		}
		if ((presence & 4) != 0) {
			out.writeShort(code);
		}
	}

}
