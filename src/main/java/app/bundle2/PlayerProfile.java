/*
 * Reads and writes a profile as a 32-bit mask followed by only the fields whose bits are set. Bits
 * 1 to 512 follow this stream order: code, tier, title, enabled, level, mode, hidden, tags, data,
 * note. The setters leave the mask alone. addCoreFlags adds bits 1, 2 and 64, which are the fields
 * that setCode, setTier and setHidden fill, so a caller sets those values and adds the flags
 * before writeTo.
 */
package app.bundle2;

import app.net.transport.Payload;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class PlayerProfile implements Payload
{
	// bit mask of the fields that are present in the serialized form
	private int    bits;
	private short  level, code;
	private byte   mode, tier;
	private String title, note = null;
	private boolean enabled, hidden;
	private byte[]  data;
	private String[] tags;

	@Override
	public final void readFrom(DataInputStream in) throws IOException
	{
		// Fields whose bits are clear keep their earlier values and are not reset.
		bits = in.readInt();

		if((bits & 1) != 0)
		{ code = in.readShort(); }

		if((bits & 2) != 0)
		{ tier = in.readByte(); }

		if((bits & 4) != 0)
		{ title = in.readUTF(); }

		if((bits & 8) != 0)
		{ enabled = in.readBoolean(); }

		if((bits & 16) != 0)
		{ level = in.readShort(); }

		if((bits & 32) != 0)
		{ mode = in.readByte(); }

		if((bits & 64) != 0)
		{ hidden = in.readBoolean(); }

		if((bits & 128) != 0)
		{
			// A count of zero or less leaves tags null, so an empty array round-trips as null.
			// Null entries are written as empty strings.
			tags = null;

			final short n = in.readShort();

			if(n > 0)
			{
				tags = new String[n];

				for(int i = 0; i < n; i++)
				{ tags[i] = in.readUTF(); }
			}
		}

		if((bits & 256) != 0)
		{
			data = null;

			final short n = in.readShort();

			if(n > 0)
			{
				data = new byte[n];

				for(int i = 0; i < n; i++)
				{ data[i] = in.readByte(); }
			}
		}

		if((bits & 512) != 0)
		{ note = in.readUTF(); }
	}

	@Override
	public final void writeTo(DataOutputStream out) throws IOException
	{
		out.writeInt(bits);

		if((bits & 1) != 0)
		{ out.writeShort(code); }

		if((bits & 2) != 0)
		{ out.writeByte(tier); }

		if((bits & 4) != 0)
		{ out.writeUTF(title == null ? "" : title); }

		if((bits & 8) != 0)
		{ out.writeBoolean(enabled); }

		if((bits & 16) != 0)
		{ out.writeShort(level); }

		if((bits & 32) != 0)
		{ out.writeByte(mode); }

		if((bits & 64) != 0)
		{ out.writeBoolean(hidden); }

		if((bits & 128) != 0)
		{
			final int n = tags == null ? 0 : tags.length;
			out.writeShort(n);

			for(int i = 0; i < n; i++)
			{ out.writeUTF(tags[i] == null ? "" : tags[i]); }
		}

		if((bits & 256) != 0)
		{
			// Example: data {1, 2, 3} with bit 256 set writes short 3 followed by the three bytes.
			final int n = data == null ? 0 : data.length;
			out.writeShort(n);

			for(int i = 0; i < n; i++)
			{ out.writeByte(data[i]); }
		}

		// The note comes last in the stream, and a null note reads back as "".
		if((bits & 512) != 0)
		{ out.writeUTF(note == null ? "" : note); }
	}

	public final void setTier(byte value) { tier = value; }
	public final void setCode(short value)  { code = value; }
	public final void setHidden(boolean value) { hidden = value; }
	public final void addCoreFlags() { bits |= 0x00000001 | 0x00000002 | 0x00000040; }

	public final String[] getTags()    { return tags; }
	public final boolean isEnabled() { return enabled; }
	public final boolean isHidden() { return hidden; }
	public final short  getLevel()   { return level;  }
	public final byte[] getData()    { return data;   }
	public final String getTitle()   { return title;  }
	public final String getNote()    { return note;   }
	public final short  getCode()    { return code;   }
}
