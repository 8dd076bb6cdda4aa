/*
 * Holds a group of settings, made of booleans, strings and arrays of booleans, strings and shorts,
 * serialized after an int bit mask whose thirteen bits, 1 through 4096, each mark one field
 * present. readFrom and writeTo walk the bits in the same fixed order, from enabled through
 * summary, so a new field needs the next free bit and the same position in both methods. Arrays
 * travel as a short length followed by their elements. Only three of the bits have has methods;
 * the other fields expose no presence check.
 */
package app.item;

import app.net.transport.Payload;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class SettingsRecord implements Payload{

	public static SettingsRecord instance;

	// bit mask of the fields present in the serialized form
	private int presence;
	private boolean enabled;
	private String title;
	private boolean[] flags;
	private String[] names;
	private short[] codes;
	private String[] labels;
	private boolean hidden;
	private String note;
	private boolean locked;
	private String owner;
	private boolean visible;
	private boolean starred;
	private String summary;

	public final boolean hasEnabled() {
		return ((presence & 1) != 0);
	}

	public final boolean hasFlags() {
		return ((presence & 4) != 0);
	}

	public final boolean hasCodes() {
		return ((presence & 16) != 0);
	}

	public final boolean getEnabled() {
		return enabled;
	}

	public final void setEnabled(boolean value) {
		enabled = value;
	}

	public final String getTitle() {
		return title;
	}

	public final boolean[] getFlags() {
		return flags;
	}

	public final void setFlags(boolean[] value) {
		flags = value;
	}

	public final String[] getNames() {
		return names;
	}

	public final short[] getCodes() {
		return codes;
	}

	public final void setCodes(short[] value) {
		codes = value;
	}

	public final String[] getLabels() {
		return labels;
	}

	public final boolean getHidden() {
		return hidden;
	}

	public final String getNote() {
		return note;
	}

	public final boolean getLocked() {
		return locked;
	}

	public final boolean getVisible() {
		return visible;
	}

	public final boolean getStarred() {
		return starred;
	}

	public final String getSummary() {
		return summary;
	}

	@Override
	public final void readFrom(DataInputStream in)
			throws IOException {
		short i;
		// Fields whose bit is clear keep their earlier values, so reading into an existing
		// instance mixes old and new data for absent fields.
		presence = in.readInt();
		if ((presence & 1) != 0) {
			enabled = in.readBoolean();
		}
		if ((presence & 2) != 0) {
			title = in.readUTF();
		}
		if ((presence & 4) != 0) {
			// The array is cleared before its length is read, so a length of zero or less leaves
			// it null rather than empty; an empty array written by writeTo reads back as null.
			flags = null;
			// The length is a signed short, so at most 32767 elements can be read back.
			i = in.readShort();
			if (i > 0) {
				flags = new boolean[i];
				for (int j = 0; j < i; j++) {
					flags[j] = in.readBoolean();
				}
			}
		}
		if ((presence & 8) != 0) {
			names = null;
			i = in.readShort();
			if (i > 0) {
				names = new String[i];
				for (int j = 0; j < i; j++) {
					names[j] = in.readUTF();
				}
			}
		}
		if ((presence & 16) != 0) {
			codes = null;
			i = in.readShort();
			if (i > 0) {
				codes = new short[i];
				for (int j = 0; j < i; j++) {
					codes[j] = in.readShort();
				}
			}
		}
		if ((presence & 32) != 0) {
			labels = null;
			i = in.readShort();
			if (i > 0) {
				labels = new String[i];
				for (int j = 0; j < i; j++) {
					labels[j] = in.readUTF();
				}
			}
		}
		if ((presence & 64) != 0) {
			hidden = in.readBoolean();
		}
		if ((presence & 128) != 0) {
			note = in.readUTF();
		}
		if ((presence & 256) != 0) {
			locked = in.readBoolean();
		}
		if ((presence & 512) != 0) {
			owner = in.readUTF();
		}
		if ((presence & 1024) != 0) {
			visible = in.readBoolean();
		}
		if ((presence & 2048) != 0) {
			starred = in.readBoolean();
		}
		if ((presence & 4096) != 0) {
			summary = in.readUTF();
		}
	}

	@Override
	public final void writeTo(DataOutputStream out)
			throws IOException {
		int i;
		out.writeInt(presence);
		if ((presence & 1) != 0) {
			out.writeBoolean(enabled);
		}
		if ((presence & 2) != 0) {
			// writeUTF uses a 2-byte length, so text longer than 65535 encoded bytes makes it
			// throw UTFDataFormatException.
			out.writeUTF(title == null ? "" : title);
		}
		if ((presence & 4) != 0) {
			// A null array is written with length 0, which readFrom turns back into null.
			i = (flags == null ? 0 : flags.length);
			out.writeShort(i);
			for (int j = 0; j < i; j++) {
				out.writeBoolean(flags[j]);
			}
		}
		if ((presence & 8) != 0) {
			i = (names == null ? 0 : names.length);
			out.writeShort(i);
			for (int j = 0; j < i; j++) {
				// Null elements are written as empty strings, because writeUTF cannot take null.
				out.writeUTF(names[j] == null ? "" : names[j]);
			}
		}
		if ((presence & 16) != 0) {
			i = (codes == null ? 0 : codes.length);
			out.writeShort(i);
			for (int j = 0; j < i; j++) {
				out.writeShort(codes[j]);
			}
		}
		if ((presence & 32) != 0) {
			i = (labels == null ? 0 : labels.length);
			out.writeShort(i);
			for (int j = 0; j < i; j++) {
				out.writeUTF(labels[j] == null ? "" : labels[j]);
			}
		}
		if ((presence & 64) != 0) {
			out.writeBoolean(hidden);
		}
		if ((presence & 128) != 0) {
			out.writeUTF(note == null ? "" : note);
		}
		if ((presence & 256) != 0) {
			out.writeBoolean(locked);
		}
		if ((presence & 512) != 0) {
			out.writeUTF(owner == null ? "" : owner);
		}
		if ((presence & 1024) != 0) {
			out.writeBoolean(visible);
		}
		if ((presence & 2048) != 0) {
			out.writeBoolean(starred);
		}
		if ((presence & 4096) != 0) {
			out.writeUTF(summary == null ? "" : summary);
		}
	}

}
