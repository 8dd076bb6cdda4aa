/*
 * Decodes a leading int bit mask and then, for each set bit from 1 to 32, one value in the order
 * left, right, count, mode, level, offset, with offset carried as a full int rather than a short.
 * The has methods test the same bits, so a consumer can copy only the fields that arrived, as
 * SwitchState.applyRecord does. writeTo re-emits exactly the mask and fields that readFrom
 * decoded.
 */
package app.item;

import app.net.transport.Payload;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class CounterSnapshotRecord implements Payload{

	// bit mask of the fields present in the serialized form
	private int presence;
	private short left;
	private short right;
	private int count;
	private short mode;
	private short level;
	private int offset;

	public final boolean hasLeft() {
		return ((presence & 1) != 0);
	}

	public final boolean hasRight() {
		return ((presence & 2) != 0);
	}

	public final boolean hasCount() {
		return ((presence & 4) != 0);
	}

	public final boolean hasMode() {
		return ((presence & 8) != 0);
	}

	public final boolean hasLevel() {
		return ((presence & 16) != 0);
	}

	public final boolean hasOffset() {
		return ((presence & 32) != 0);
	}

	public final short getLeft() {
		return left;
	}

	public final short getRight() {
		return right;
	}

	public final int getCount() {
		return count;
	}

	public final short getMode() {
		return mode;
	}

	public final short getLevel() {
		return level;
	}

	public final int getOffset() {
		return offset;
	}

	@Override
	public final void readFrom(DataInputStream in)
			throws IOException {
		// An absent field keeps whatever value it held before, so callers must check the matching
		// has method instead of trusting the getter alone.
		presence = in.readInt();
		if ((presence & 1) != 0) {
			left = in.readShort();
		}
		if ((presence & 2) != 0) {
			right = in.readShort();
		}
		if ((presence & 4) != 0) {
			count = in.readInt();
		}
		if ((presence & 8) != 0) {
			mode = in.readShort();
		}
		if ((presence & 16) != 0) {
			level = in.readShort();
		}
		if ((presence & 32) != 0) {
			offset = in.readInt();
		}
	}

	@Override
	public final void writeTo(DataOutputStream out)
			throws IOException {
		out.writeInt(presence);
		if ((presence & 1) != 0) {
			out.writeShort(left);
		}
		if ((presence & 2) != 0) {
			out.writeShort(right);
		}
		if ((presence & 4) != 0) {
			out.writeInt(count);
		}
		if ((presence & 8) != 0) {
			out.writeShort(mode);
		}
		if ((presence & 16) != 0) {
			out.writeShort(level);
		}
		if ((presence & 32) != 0) {
			out.writeInt(offset);
		}
	}

}
