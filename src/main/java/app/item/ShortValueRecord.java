/*
 * Wraps a single short that is serialized only when bit 1 of a leading int mask is set, and that
 * otherwise keeps its previous value, starting from 0.
 */
package app.item;

import app.net.transport.Payload;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class ShortValueRecord implements Payload{

	// bit mask of the fields present in the serialized form
	private int presence;
	private short value = 0;

	public final short getValue() {
		return value;
	}

	@Override
	public final void readFrom(DataInputStream in)
			throws IOException {
		presence = in.readInt();
		if ((presence & 1) != 0) {
			value = in.readShort();
		}
	}

	@Override
	public final void writeTo(DataOutputStream out) throws IOException {
		out.writeInt(presence);
		if ((presence & 1) != 0) {
			out.writeShort(value);
		}
	}

}
