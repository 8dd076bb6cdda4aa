/*
 * Reads and writes a group of items as a 32-bit mask, an int serial (bit 1), a list of nested
 * items (bit 2) and a short timeout (bit 4), in that stream order. Each item is stored as an
 * unsigned 16-bit byte size followed by the bytes its own writeTo produced. This gives readFrom an
 * isolated buffer for each item.
 */
package app.bundle2;

import app.model.Item;
import app.net.transport.Payload;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class TileGroup implements Payload
{
	// flags: bit mask of the fields that are present in the serialized form
	private int   flags, serial;
	private short timeout;

	private Item[] items;

	@Override
	public final void readFrom(DataInputStream in) throws IOException
	{
		flags = in.readInt();

		if((flags & 1) != 0)
		{
			serial = in.readInt();
		}

		// items are length-prefixed; a zero length leaves the entry null
		if((flags & 2) != 0)
		{
			items = null;

			// The count is a signed short, and a value of zero or less leaves items null.
			final short n = in.readShort();

			if(n > 0)
			{
				items = new Item[n];

				for(int i = 0; i < n; i++)
				{
					final int size = in.readUnsignedShort();

					if(size > 0)
					{
						final byte[] buf = new byte[size];
						in.readFully(buf);

						final ByteArrayInputStream bs = new ByteArrayInputStream(buf);
						final DataInputStream dis     = new DataInputStream(bs);

						items[i] = null;
						items[i] = new Item();
						items[i].readFrom(dis);

						dis.close();
						bs.close();
					}
				}
			}
		}

		if((flags & 4) != 0)
		{ timeout = in.readShort(); }
	}

	@Override
	public final void writeTo(DataOutputStream out) throws IOException
	{
		out.writeInt(flags);

		if((flags & 1) != 0)
		{ out.writeInt(serial); }

		if((flags & 2) != 0)
		{
			final int n = items == null ? 0 : items.length;
			out.writeShort(n);

			for(int i = 0; i < n; i++)
			{
				// A null item is written with size 0 and is read back as null.
				if(items[i] == null)
				{ out.writeShort(0); }

				else
				{
					final ByteArrayOutputStream bs = new ByteArrayOutputStream();
					final DataOutputStream dos     = new DataOutputStream(bs);

					items[i].writeTo(dos);

					final byte[] buf = bs.toByteArray();

					dos.close();
					bs.close();

					out.writeShort(buf.length);
					out.write(buf);
				}
			}
		}

		// Timeout follows the item list, so a reader must consume every item before reaching it.
		if((flags & 4) != 0)
		{ out.writeShort(timeout); }
	}

	public final int    getSerial() { return serial; }
	public final short  getTimeout() { return timeout; }
	public final Item[] getItems() { return items; }
}
