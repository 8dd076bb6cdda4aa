/*
 * Reads and writes a list of player profiles between a short version (bit 1) and a short checksum
 * (bit 4), behind a 32-bit mask. Each PlayerProfile is stored as an unsigned 16-bit byte size plus
 * the bytes of its writeTo. On reading, each profile is parsed from its own buffer of exactly that
 * size.
 */
package app.bundle2;

import app.net.transport.Payload;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class ZoneList implements Payload
{
	// bit mask of the fields that are present in the serialized form
	private int flags;
	private short version, checksum;
	private PlayerProfile[] entries;

	@Override
	public final void readFrom(DataInputStream in) throws IOException
	{
		flags = in.readInt();

		if((flags & 1) != 0)
		{ version = in.readShort(); }

		// entries are length-prefixed; a zero length leaves the entry null
		if((flags & 2) != 0)
		{
			entries = null;

			// A count of zero or less leaves entries null, and an entry whose size is 0 stays
			// null.
			final short n = in.readShort();

			if(n > 0)
			{
				entries = new PlayerProfile[n];

				for(int i = 0; i < n; i++)
				{
					final int size = in.readUnsignedShort();

					if(size > 0)
					{
						final byte[] buf = new byte[size];
						in.readFully(buf);

						final ByteArrayInputStream bs = new ByteArrayInputStream(buf);
						final DataInputStream dis     = new DataInputStream(bs);

						entries[i] = null;
						entries[i] = new PlayerProfile();
						entries[i].readFrom(dis);

						dis.close();
						bs.close();
					}
				}
			}
		}

		if((flags & 4) != 0)
		{ checksum = in.readShort(); }
	}

	@Override
	public final void writeTo(DataOutputStream out) throws IOException
	{
		out.writeInt(flags);

		if((flags & 1) != 0)
		{
			out.writeShort(version);
		}

		if((flags & 2) != 0)
		{
			final int n = entries == null ? 0 : entries.length;
			out.writeShort(n);

			for(int i = 0; i < n; i++)
			{
				if(entries[i] == null)
				{ out.writeShort(0); }

				else
				{
					final ByteArrayOutputStream bs = new ByteArrayOutputStream();
					final DataOutputStream dos     = new DataOutputStream(bs);

					entries[i].writeTo(dos);

					final byte[] buf = bs.toByteArray();

					dos.close();
					bs.close();

					out.writeShort(buf.length);
					out.write(buf);
				}
			}
		}

		// The checksum is written exactly as stored by setChecksum or readFrom, and it is not
		// computed from the other bytes.
		if((flags & 4) != 0)
		{ out.writeShort(checksum); }
	}

	/**
	 * Adds the version and checksum bits, which are the two fields the setters fill, but not bit
	 * 2. Entries are therefore written only if that bit is already in the mask, for example from
	 * an earlier readFrom.
	 */
	public final void addDefaultFlags() { this.flags |= 0x00000001 | 0x00000004; }

	public final PlayerProfile[] getEntries() { return entries; }
	public final void  setVersion(short value) { version  = value; }
	public final void  setChecksum(short value) { checksum = value; }
}
