/*
 * Options holds fourteen optional settings and moves them as a Payload: an int of presence bits,
 * then each field whose bit is set, in bit order from 1 up to 8192. readFrom and writeTo test the
 * same bits in the same order, so a change to one must be mirrored in the other, because the
 * stream carries no field names. The setters change only values. No method here alters
 * presenceFlags, so the flags last read decide what writeTo emits.
 */
package app.settings;

import app.net.transport.Payload;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Options implements Payload {

	private int presenceFlags; // 1 = kind present, 2 = mode present, 4 = width present, 8 = height present, 16 = visible present, 32 = depth present, 64 = offset present, 128 = locked present, 256 = title present, 512 = weight present, 1024 = rank present, 2048 = data present, 4096 = level present, 8192 = timeout present
	private int kind;
	private byte mode;
	private int width;
	private int height;
	private boolean visible;
	private short depth;
	private int offset;
	private boolean locked;
	private String title;
	private short weight;
	private short rank;
	private byte[] data;
	private short level;
	private int timeout;

	@Override
	public void readFrom(DataInputStream stream) throws IOException {
		// Fields whose bit is clear are not reset, so they keep their previous values.
		presenceFlags = stream.readInt();

		boolean getKind = (presenceFlags & 1) != 0;
		if (getKind) {
			kind = stream.readInt();
		}

		boolean getMode = (presenceFlags & 2) != 0;
		if (getMode) {
			mode = stream.readByte();
		}

		boolean getWidth = (presenceFlags & 4) != 0;
		if (getWidth) {
			width = stream.readInt();
		}

		boolean getHeight = (presenceFlags & 8) != 0;
		if (getHeight) {
			height = stream.readInt();
		}

		boolean getVisible = (presenceFlags & 16) != 0;
		if (getVisible) {
			visible = stream.readBoolean();
		}

		boolean getDepth = (presenceFlags & 32) != 0;
		if (getDepth) {
			// depth is a two-byte short here.
			depth = stream.readShort();
		}

		boolean getOffset = (presenceFlags & 64) != 0;
		if (getOffset) {
			offset = stream.readInt();
		}

		boolean getLocked = (presenceFlags & 128) != 0;
		if (getLocked) {
			locked = stream.readBoolean();
		}

		boolean getTitle = (presenceFlags & 256) != 0;
		if (getTitle) {
			title = stream.readUTF();
		}

		boolean getWeight = (presenceFlags & 512) != 0;
		if (getWeight) {
			weight = stream.readShort();
		}

		boolean getRank = (presenceFlags & 1024) != 0;
		if (getRank) {
			rank = stream.readShort();
		}

		boolean getData = (presenceFlags & 2048) != 0;
		if (getData) {
			data = null;
			// The byte array is prefixed by a signed short count. Zero or a negative value leaves
			// data null after the reset above; otherwise count bytes are read one by one.
			int count = stream.readShort();
			if (count > 0) {
				data = new byte[count];
				for (int i = 0; i < count; i++) {
					data[i] = stream.readByte();
				}
			}
		}

		boolean getLevel = (presenceFlags & 4096) != 0;
		if (getLevel) {
			level = stream.readShort();
		}

		boolean getTimeout = (presenceFlags & 8192) != 0;
		if (getTimeout) {
			timeout = stream.readInt();
		}
	}

	/**
	 * Example: presenceFlags 258 (2 | 256) with mode 1 and title "ab" writes the int 258, one byte
	 * for mode, then writeUTF's two-byte length 2 and the two letters, 9 bytes in all.
	 */
	@Override
	public void writeTo(DataOutputStream stream) throws IOException {
		stream.writeInt(presenceFlags);

		boolean putKind = (presenceFlags & 1) != 0;
		if (putKind) {
			stream.writeInt(kind);
		}

		boolean putMode = (presenceFlags & 2) != 0;
		if (putMode) {
			stream.writeByte(mode);
		}

		boolean putWidth = (presenceFlags & 4) != 0;
		if (putWidth) {
			stream.writeInt(width);
		}

		boolean putHeight = (presenceFlags & 8) != 0;
		if (putHeight) {
			stream.writeInt(height);
		}

		boolean putVisible = (presenceFlags & 16) != 0;
		if (putVisible) {
			stream.writeBoolean(visible);
		}

		boolean putDepth = (presenceFlags & 32) != 0;
		if (putDepth) {
			stream.writeShort(depth);
		}

		boolean putOffset = (presenceFlags & 64) != 0;
		if (putOffset) {
			stream.writeInt(offset);
		}

		boolean putLocked = (presenceFlags & 128) != 0;
		if (putLocked) {
			stream.writeBoolean(locked);
		}

		boolean putTitle = (presenceFlags & 256) != 0;
		if (putTitle) {
			// A null title is sent as an empty string and reads back as "".
			stream.writeUTF((title == null) ? "" : title);
		}

		boolean putWeight = (presenceFlags & 512) != 0;
		if (putWeight) {
			stream.writeShort(weight);
		}

		boolean putRank = (presenceFlags & 1024) != 0;
		if (putRank) {
			stream.writeShort(rank);
		}

		boolean putData = (presenceFlags & 2048) != 0;
		if (putData) {
			// A null array is written as count zero, the same bytes as an empty one, and both read
			// back as null.
			int count = (data == null) ? 0 : data.length;
			stream.writeShort(count);
			for (int i = 0; i < count; i++) {
				stream.writeByte(data[i]);
			}
		}

		boolean putLevel = (presenceFlags & 4096) != 0;
		if (putLevel) {
			stream.writeShort(level);
		}

		boolean putTimeout = (presenceFlags & 8192) != 0;
		if (putTimeout) {
			stream.writeInt(timeout);
		}
	}

	public boolean isLocked() {
		return locked;
	}

	public short getRank() {
		return rank;
	}

	/**
	 * locked reaches the stream only when bit 128 is set in presenceFlags.
	 */
	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public int getHeight() {
		return height;
	}

	/**
	 * width is written only when bit 4 is set.
	 */
	public void setWidth(int width) {
		this.width = width;
	}

	public void setDepth(short depth) {
		this.depth = depth;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * height is written only when bit 8 is set.
	 */
	public void setHeight(int height) {
		this.height = height;
	}

	public short getWeight() {
		return weight;
	}

	public short getDepth() {
		return depth;
	}

	public int getOffset() {
		return offset;
	}

	public int getTimeout() {
		return timeout;
	}

	public byte[] getData() {
		return data;
	}

	/**
	 * mode is written only when bit 2 is set.
	 */
	public void setMode(byte mode) {
		this.mode = mode;
	}

	public int getKind() {
		return kind;
	}

	public int getWidth() {
		return width;
	}

	public byte getMode() {
		return mode;
	}

	public short getLevel() {
		return level;
	}

	public void setKind(int kind) {
		this.kind = kind;
	}

	public void setLevel(short level) {
		this.level = level;
	}

}
