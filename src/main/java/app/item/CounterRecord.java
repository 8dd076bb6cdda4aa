/*
 * Holds six numeric values serialized to and from a data stream behind a leading int bit mask.
 * Each set bit, from 1 up to 32, marks one field present, in the order left, right, count, mode,
 * level, limit. readFrom and writeTo walk the same bit order, so a stream written by writeTo reads
 * back field for field through readFrom.
 */
package app.item;

import app.net.transport.Payload;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class CounterRecord implements Payload{

	// bit mask of the fields present in the serialized form
	private int presence;
	private short left;
	private short right;
	private int count;
	private short mode;
	private short level;
	private short limit;

	public final short getLeft() {
		return left;
	}

	public final void setLeft(short value) {
		left = value;
	}

	public final short getRight() {
		return right;
	}

	public final void setRight(short value) {
		right = value;
	}

	public final int getCount() {
		return count;
	}

	public final void setCount(int value) {
		count = value;
	}

	public final short getMode() {
		return mode;
	}

	public final void setMode(short value) {
		mode = value;
	}

	public final short getLevel() {
		return level;
	}

	public final void setLevel(short value) {
		level = value;
	}

	public final short getLimit() {
		return limit;
	}

	public final void setLimit(short value) {
		limit = value;
	}

	@Override
	public final void readFrom(DataInputStream in)
			throws IOException {
		// Fields whose bit is clear keep their previous values, so a reused instance holds older
		// data for any absent field.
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
			limit = in.readShort();
		}
	}

	@Override
	public final void writeTo(DataOutputStream out)
			throws IOException {
		// The setters never change the mask, so only fields whose bit was set by the last readFrom
		// are written out.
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
			out.writeShort(limit);
		}
	}

}
