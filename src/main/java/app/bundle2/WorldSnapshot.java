/*
 * Reads and writes a world snapshot as a 32-bit mask followed by a kind byte, three nested record
 * arrays, a width and a height, each present only when its bit is set. Groups, blocks and sprites
 * share one layout: a signed short count, then per element an unsigned 16-bit byte size and the
 * bytes of that element's writeTo, with size 0 meaning null. Groups are TileGroup objects that
 * hold their own size-prefixed items, so each group buffer carries a second level of length
 * prefixes. Only getters are offered, so contents come from readFrom.
 */
package app.bundle2;

import app.model.CurrencyRecord;
import app.model.Item;
import app.net.transport.Payload;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class WorldSnapshot implements Payload
{
	// bit mask of the fields that are present in the serialized form
	private int flags;
	/**
	 * Bit and stream order: kind 1, groups 2, blocks 4, sprites 8, width 16, height 32.
	 */
	private byte kind;

	private TileGroup[] groups;
	private CurrencyRecord[] blocks;
	private Item[] sprites;

	private short width, height;

	@Override
	public final void readFrom(DataInputStream in) throws IOException
	{
		flags = in.readInt();

		if((flags & 1) != 0)
		{ kind = in.readByte(); }

		// nested records are length-prefixed; a zero length leaves the entry null
		if((flags & 2) != 0)
		{
			groups = null;

			final short n = in.readShort();

			if(n > 0)
			{
				groups = new TileGroup[n];

				for(int i = 0; i < n; i++)
				{
					// Each group's bytes are read whole into their own buffer before
					// TileGroup.readFrom runs, so the nested reader cannot take bytes belonging to
					// the next group.
					final int size = in.readUnsignedShort();

					if(size > 0)
					{
						final byte[] buf = new byte[size];
						in.readFully(buf);

						final ByteArrayInputStream bs = new ByteArrayInputStream(buf);
						final DataInputStream dis     = new DataInputStream(bs);

						groups[i] = null;
						groups[i] = new TileGroup();
						groups[i].readFrom(dis);

						dis.close();
						bs.close();
					}
				}
			}
		}

		if((flags & 4) != 0)
		{
			blocks = null;

			final short n = in.readShort();

			if(n > 0)
			{
				blocks = new CurrencyRecord[n];

				for(int i = 0; i < n; i++)
				{
					final int size = in.readUnsignedShort();

					if(size > 0)
					{
						final byte[] buf = new byte[size];
						in.readFully(buf);

						final ByteArrayInputStream bs = new ByteArrayInputStream(buf);
						final DataInputStream dis     = new DataInputStream(bs);

						blocks[i] = null;
						blocks[i] = new CurrencyRecord();
						blocks[i].readFrom(dis);

						dis.close();
						bs.close();
					}
				}
			}
		}

		if((flags & 8) != 0)
		{
			sprites = null;

			final short n = in.readShort();

			if(n > 0)
			{
				sprites = new Item[n];

				for(int i = 0; i < n; i++)
				{
					final int size = in.readUnsignedShort();

					if(size > 0)
					{
						final byte[] buf = new byte[size];
						in.readFully(buf);

						final ByteArrayInputStream bs = new ByteArrayInputStream(buf);
						final DataInputStream dis     = new DataInputStream(bs);

						sprites[i] = null;
						sprites[i] = new Item();
						sprites[i].readFrom(dis);

						dis.close();
						bs.close();
					}
				}
			}
		}

		// Width and height are reached only after all three arrays have been fully read.
		if((flags & 16) != 0)
		{ width = in.readShort(); }


		if((flags & 32) != 0)
		{ height = in.readShort(); }
	}

	@Override
	public final void writeTo(DataOutputStream out) throws IOException
	{
		out.writeInt(flags);

		if((flags & 1) != 0)
		{ out.writeByte(kind); }

		if((flags & 2) != 0)
		{
			// A null array is written as count 0, and readFrom turns count 0 back into null, so an
			// empty array also reads back as null.
			final int n = groups == null ? 0 : groups.length;
			out.writeShort(n);

			for(int i = 0; i < n; i++)
			{
				if(groups[i] == null)
				{ out.writeShort(0); }

				else
				{
					// The group is serialized to memory first so its length can go before it.
					// Example: a group with flags 1 and serial 42 writes 8 bytes, so the stream
					// gets short 8, then int 1 and int 42.
					final ByteArrayOutputStream bs = new ByteArrayOutputStream();
					final DataOutputStream dos     = new DataOutputStream(bs);

					groups[i].writeTo(dos);

					final byte[] buf = bs.toByteArray();

					dos.close();
					bs.close();

					out.writeShort(buf.length);
					out.write(buf);
				}
			}
		}

		if((flags & 4) != 0)
		{
			final int n = blocks == null ? 0 : blocks.length;
			out.writeShort(n);

			for(int i = 0; i < n; i++)
			{
				if(blocks[i] == null)
				{ out.writeShort(0); }

				else
				{
					final ByteArrayOutputStream bs = new ByteArrayOutputStream();
					final DataOutputStream dos     = new DataOutputStream(bs);

					blocks[i].writeTo(dos);

					final byte[] buf = bs.toByteArray();

					dos.close();
					bs.close();

					out.writeShort(buf.length);
					out.write(buf);
				}
			}
		}

		if((flags & 8) != 0)
		{
			final int n = sprites == null ? 0 : sprites.length;
			out.writeShort(n);

			for(int i = 0; i < n; i++)
			{
				if(sprites[i] == null)
				{ out.writeShort(0); }

				else
				{
					final ByteArrayOutputStream bs = new ByteArrayOutputStream();
					final DataOutputStream dos     = new DataOutputStream(bs);

					sprites[i].writeTo(dos);

					final byte[] buf = bs.toByteArray();

					dos.close();
					bs.close();

					out.writeShort(buf.length);
					out.write(buf);
				}
			}
		}

		if((flags & 16) != 0)
		{ out.writeShort(width); }


		if((flags & 32) != 0)
		{ out.writeShort(height); }
	}

	public final Item[]     getSprites() { return sprites; }
	public final TileGroup[]            getGroups() { return groups; }
	public final CurrencyRecord[]           getBlocks() { return blocks; }
	public final short     getWidth()   { return width; }
	public final short     getHeight()  { return height; }
	public final byte      getKind()    { return kind; }
}
