/*
 * Preferences moves eleven optional settings as a Payload: an int of flag bits, then each field
 * whose bit is set, in bit order from 1 to 1024. It has two variable-length parts: values, a short
 * count of ints, and tags, a short count of Tag entries, each framed by an unsigned-short byte
 * length. The has methods report bits read into flagBits, which lets callers tell a value that
 * arrived from one left over. No method here changes flagBits.
 */
package app.settings;

import app.net.transport.Payload;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Preferences implements Payload {

	private int flagBits; // 1 = mode present, 2 = width present, 4 = height present, 8 = depth present, 16 = visible present, 32 = rank present, 64 = values present, 128 = tags present, 256 = timeout present, 512 = locked present, 1024 = weight present
	private byte mode;
	private int width;
	private int height;
	private int depth;
	private boolean visible;
	private short rank;
	private int[] values;
	private Tag[] tags;
	private int timeout;
	private boolean locked;
	private short weight;

	@Override
	public void readFrom(DataInputStream stream) throws IOException {
		// Fields whose bit is clear are left as they were; nothing is reset except values and tags
		// when their bits are set.
		flagBits = stream.readInt();

		boolean getMode = (flagBits & 1) != 0;
		if (getMode) {
			mode = stream.readByte();
		}

		boolean getWidth = (flagBits & 2) != 0;
		if (getWidth) {
			width = stream.readInt();
		}

		boolean getHeight = (flagBits & 4) != 0;
		if (getHeight) {
			height = stream.readInt();
		}

		boolean getDepth = (flagBits & 8) != 0;
		if (getDepth) {
			// depth is a full four-byte int here, unlike the short depth in Options.
			depth = stream.readInt();
		}

		boolean getVisible = (flagBits & 16) != 0;
		if (getVisible) {
			visible = stream.readBoolean();
		}

		boolean getRank = (flagBits & 32) != 0;
		if (getRank) {
			rank = stream.readShort();
		}

		boolean getValues = (flagBits & 64) != 0;
		if (getValues) {
			values = null;
			// This is a signed short count; zero or a negative value leaves values null after the
			// reset above. Example: count 3 reads 12 more bytes, one int per entry.
			int count = stream.readShort();
			if (count > 0) {
				values = new int[count];
				for (int i = 0; i < count; i++) {
					values[i] = stream.readInt();
				}
			}
		}

		boolean getTags = (flagBits & 128) != 0;
		if (getTags) {
			tags = null;
			int count = stream.readShort();
			if (count > 0) {
				tags = new Tag[count];
				for (int i = 0; i < count; i++) {
					// Each Tag is decoded from its own buffer of exactly objectSize bytes, so the
					// outer stream stays aligned for the next entry. A zero length leaves that
					// slot null.
					int objectSize = stream.readUnsignedShort();
					if (objectSize > 0) {
						byte[] buffer = new byte[objectSize];
						stream.readFully(buffer);
						ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
						DataInputStream dis = new DataInputStream(bais);
						tags[i] = null;
						tags[i] = new Tag();
						tags[i].readFrom(dis);
						dis.close();
						bais.close();
					}
				}
			}
		}

		boolean getTimeout = (flagBits & 256) != 0;
		if (getTimeout) {
			timeout = stream.readInt();
		}

		boolean getLocked = (flagBits & 512) != 0;
		if (getLocked) {
			locked = stream.readBoolean();
		}

		boolean getWeight = (flagBits & 1024) != 0;
		if (getWeight) {
			weight = stream.readShort();
		}
	}

	/**
	 * Writes mirror readFrom bit for bit. Example: flagBits 64 with values {5, 6} emits the int
	 * 64, the short 2 and two ints, 14 bytes in all.
	 */
	@Override
	public void writeTo(DataOutputStream stream) throws IOException {
		stream.writeInt(flagBits);

		boolean putMode = (flagBits & 1) != 0;
		if (putMode) {
			stream.writeByte(mode);
		}

		boolean putWidth = (flagBits & 2) != 0;
		if (putWidth) {
			stream.writeInt(width);
		}

		boolean putHeight = (flagBits & 4) != 0;
		if (putHeight) {
			stream.writeInt(height);
		}

		boolean putDepth = (flagBits & 8) != 0;
		if (putDepth) {
			stream.writeInt(depth);
		}

		boolean putVisible = (flagBits & 16) != 0;
		if (putVisible) {
			stream.writeBoolean(visible);
		}

		boolean putRank = (flagBits & 32) != 0;
		if (putRank) {
			stream.writeShort(rank);
		}

		boolean putValues = (flagBits & 64) != 0;
		if (putValues) {
			// A null array is written as count zero and reads back as null.
			int count = (values == null) ? 0 : values.length;
			stream.writeShort(count);
			for (int i = 0; i < count; i++) {
				stream.writeInt(values[i]);
			}
		}

		boolean putTags = (flagBits & 128) != 0;
		if (putTags) {
			// Null tags and an empty array both produce count zero.
			int count = (tags == null) ? 0 : tags.length;
			stream.writeShort(count);
			for (int i = 0; i < count; i++) {
				if (tags[i] == null) {
					stream.writeShort(0);
				} else {
					// The Tag is encoded into memory first, because its byte length must be
					// written before its bytes.
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					DataOutputStream sdos = new DataOutputStream(baos);
					tags[i].writeTo(sdos);
					byte[] buffer = baos.toByteArray();
					sdos.close();
					baos.close();
					stream.writeShort(buffer.length);
					stream.write(buffer);
				}
			}
		}

		boolean putTimeout = (flagBits & 256) != 0;
		if (putTimeout) {
			stream.writeInt(timeout);
		}

		boolean putLocked = (flagBits & 512) != 0;
		if (putLocked) {
			stream.writeBoolean(locked);
		}

		boolean putWeight = (flagBits & 1024) != 0;
		if (putWeight) {
			stream.writeShort(weight);
		}
	}

	public int getTimeout() {
		return timeout;
	}

	public int getDepth() {
		return depth;
	}

	public boolean isLocked() {
		return locked;
	}

	public int[] getValues() {
		return values;
	}

	public short getRank() {
		return rank;
	}

	public int getHeight() {
		return height;
	}

	public short getWeight() {
		return weight;
	}

	public Tag[] getTags() {
		return tags;
	}

	public byte getMode() {
		return mode;
	}

	public int getWidth() {
		return width;
	}

	/**
	 * This is true whenever bit 64 was read, even if values came back null from a zero count.
	 */
	public boolean hasValues() {
		return (flagBits & 64) != 0;
	}

	public boolean hasRank() {
		return (flagBits & 32) != 0;
	}

	public boolean hasLocked() {
		return (flagBits & 512) != 0;
	}

	public boolean hasTimeout() {
		return (flagBits & 256) != 0;
	}

	/**
	 * Like hasValues, this reflects the bit only; getTags may still return null.
	 */
	public boolean hasTags() {
		return (flagBits & 128) != 0;
	}

	public boolean hasMode() {
		return (flagBits & 1) != 0;
	}

	public boolean hasWeight() {
		return (flagBits & 1024) != 0;
	}

	public boolean hasWidth() {
		return (flagBits & 2) != 0;
	}

	public boolean hasDepth() {
		return (flagBits & 8) != 0;
	}

	public boolean hasHeight() {
		return (flagBits & 4) != 0;
	}

}
