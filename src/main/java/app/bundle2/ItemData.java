/*
 * Reads and writes one item record as a 32-bit presence mask followed by only the fields whose
 * bits are set. Both methods use the same fixed field order. Scalars and a short array are written
 * inline. Each of the three nested record arrays is written as a count, then per element an
 * unsigned 16-bit byte size and the bytes from that element's own writeTo. The setters leave the
 * mask untouched, and addFlagBit adds only the rank bit, so any other value reaches the stream
 * only if its bit is already in the mask.
 */
package app.bundle2;

import app.data.CharacterStats;
import app.data.OptionalFieldRecord;
import app.data.ProfileRecord;
import app.net.transport.Payload;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class ItemData implements Payload
{
	// bit mask of the fields that are present in the serialized form
	private int                  flags;
	/**
	 * Bit order in the mask and in the stream: kind 1, rank 2, label 4, weight 8, shortIds 16,
	 * subItems 32, records 64, extras 128.
	 */
	private byte                 kind;
	private short                rank, weight;
	private String               label;
	private short[]              shortIds;
	private CharacterStats[]     subItems;
	private ProfileRecord[]      records;
	private OptionalFieldRecord[] extras;

	@Override
	public final void readFrom(DataInputStream in) throws IOException
	{
		// Fields whose bits are clear are not reset and keep whatever this object already held.
		flags = in.readInt();

		if((flags & 1) != 0)
		{ kind  = in.readByte();  }

		if((flags & 2) != 0)
		{ rank  = in.readShort(); }

		if((flags & 4) != 0)
		{ label = in.readUTF();   }

		if((flags & 8) != 0)
		{ weight = in.readShort(); }

		if((flags & 16) != 0)
		{
			// The array is dropped before the count is read, so a count of zero or less leaves it
			// null. An empty or null array written by writeTo as count 0 therefore reads back as
			// null.
			shortIds = null;

			final short n = in.readShort();

			if(n > 0)
			{
				shortIds = new short[n];

				for(int i = 0; i < n; i++)
				{ shortIds[i] = in.readShort(); }
			}
		}


		// nested records are length-prefixed; a zero length leaves the entry null
		if((flags & 32) != 0)
		{
			subItems = null;

			final short n = in.readShort();

			if(n > 0)
			{
				subItems = new CharacterStats[n];

				for(int i = 0; i < n; i++)
				{
					// readFully copies exactly this element's bytes into a private buffer, so the
					// nested readFrom cannot run past its record, and the outer stream stays
					// aligned for the next size prefix.
					final int size = in.readUnsignedShort();

					if(size > 0)
					{
						final byte[] buf = new byte[size];
						in.readFully(buf);

						final ByteArrayInputStream bs = new ByteArrayInputStream(buf);
						final DataInputStream dis     = new DataInputStream(bs);

						subItems[i] = null;
						subItems[i] = new CharacterStats();
						subItems[i].readFrom(dis);

						dis.close();
						bs.close();
					}
				}
			}
		}

		if((flags & 64) != 0)
		{
			records = null;

			final short n = in.readShort();

			if(n > 0)
			{
				records = new ProfileRecord[n];

				for(int i = 0; i < n; i++)
				{
					final int size = in.readUnsignedShort();

					if(size > 0)
					{
						final byte[] buf = new byte[size];
						in.readFully(buf);

						final ByteArrayInputStream bs = new ByteArrayInputStream(buf);
						final DataInputStream dis     = new DataInputStream(bs);

						records[i] = null;
						records[i] = new ProfileRecord();
						records[i].readFrom(dis);

						dis.close();
						bs.close();
					}
				}
			}
		}

		if((flags & 128) != 0)
		{
			extras = null;

			final short n = in.readShort();

			if(n > 0)
			{
				extras = new OptionalFieldRecord[n];

				for(int i = 0; i < n; i++)
				{
					final int size = in.readUnsignedShort();

					if(size > 0)
					{
						final byte[] buf = new byte[size];
						in.readFully(buf);

						final ByteArrayInputStream bs = new ByteArrayInputStream(buf);
						final DataInputStream dis     = new DataInputStream(bs);

						extras[i] = null;
						extras[i] = new OptionalFieldRecord();
						extras[i].readFrom(dis);

						dis.close();
						bs.close();
					}
				}
			}
		}
	}

	@Override
	public final void writeTo(DataOutputStream out) throws IOException
	{
		// Example: flags 18 (bits 2 and 16) with rank 5 and shortIds {7, 9} writes int 18, short
		// 5, short 2, short 7, short 9, which is twelve bytes in all.
		out.writeInt(flags);

		if((flags & 1) != 0)
		{ out.writeByte(kind); }

		if((flags & 2) != 0)
		{ out.writeShort(rank); }

		// A null label goes out as an empty string and reads back as "", not null.
		if((flags & 4) != 0)
		{ out.writeUTF(label == null ? "" : label); }

		if((flags & 8) != 0)
		{ out.writeShort(weight); }


		if((flags & 16) != 0)
		{
			final int n = shortIds == null ? 0 : shortIds.length;
			out.writeShort(n);

			for(int i = 0; i < n; i++)
			{ out.writeShort(shortIds[i]); }
		}


		if((flags & 32) != 0)
		{
			final int n = subItems == null ? 0 : subItems.length;
			out.writeShort(n);

			for(int i = 0; i < n; i++)
			{
				// A null element is written as size 0 and readFrom leaves that slot null. An
				// element whose writeTo emits no bytes also reads back as null.
				if(subItems[i] == null)
				{ out.writeShort(0); }

				else
				{
					// The element is serialized to memory first so its byte length can precede it.
					// Example: elements {null, x}, where x writes 10 bytes, give short 2, short 0,
					// short 10, then those 10 bytes.
					final ByteArrayOutputStream bs = new ByteArrayOutputStream();
					final DataOutputStream dos     = new DataOutputStream(bs);

					subItems[i].writeTo(dos);

					final byte[] buf = bs.toByteArray();

					dos.close();
					bs.close();

					out.writeShort(buf.length);
					out.write(buf);
				}
			}
		}


		if((flags & 64) != 0)
		{
			final int n = records == null ? 0 : records.length;
			out.writeShort(n);

			for(int i = 0; i < n; i++)
			{
				if(records[i] == null)
				{ out.writeShort(0); }

				else
				{
					final ByteArrayOutputStream bs = new ByteArrayOutputStream();
					final DataOutputStream dos     = new DataOutputStream(bs);

					records[i].writeTo(dos);

					final byte[] buf = bs.toByteArray();

					dos.close();
					bs.close();

					out.writeShort(buf.length);
					out.write(buf);
				}
			}
		}

		if((flags & 128) != 0)
		{
			final int n = extras == null ? 0 : extras.length;
			out.writeShort(n);

			for(int i = 0; i < n; i++)
			{
				if(extras[i] == null)
				{ out.writeShort(0); }

				else
				{
					final ByteArrayOutputStream bs = new ByteArrayOutputStream();
					final DataOutputStream dos     = new DataOutputStream(bs);

					extras[i].writeTo(dos);

					final byte[] buf = bs.toByteArray();

					dos.close();
					bs.close();

					out.writeShort(buf.length);
					out.write(buf);
				}
			}
		}
	}

	/**
	 * clearFlags leaves a mask that makes writeTo emit only the int. addFlagBit then restores just
	 * bit 2, the rank bit.
	 */
	public final void clearFlags()        { flags = 0; }
	public final void addFlagBit()        { flags |= 0x00000002; }

	public final short getWeight()        { return weight; }
	public final byte  getKind()          { return kind;  }
	public final short getRank()          { return rank;  }
	public final String getLabel()        { return label; }

	/**
	 * The array getters return the stored arrays themselves, so changes made through them show up
	 * in the next writeTo.
	 */
	public final short[] getShortIds()    { return shortIds; }
	public final CharacterStats[] getSubItems() { return subItems; }
	public final ProfileRecord[] getRecords()       { return records; }
	public final OptionalFieldRecord[] getExtras()  { return extras; }

	public final void    setRank(short value)  { rank = value; }
	public final void    setKind(byte value)   { kind = value; }
	public final void    setWeight(short value) { weight = value; }
}
