package app.bundle2;

import app.net.transport.Payload;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Wire format is an int presence mask followed by only the fields whose bit is set, in ascending
 * bit order; readFrom and writeTo must keep the same order.
 */
public final class ItemHeader implements Payload
{
	// bit mask of the fields that are present in the serialized form
	private int    mask;
	private short  secondId, label, thirdId;
	private String firstId;

	@Override
	public final void readFrom(DataInputStream in) throws IOException
	{
		mask = in.readInt();

		// Fields whose bit is clear are not reset, so a reused instance keeps values from an
		// earlier read.
		if((mask & 1) != 0)
		{ secondId = in.readShort(); }

		if((mask & 2) != 0)
		{ label = in.readShort(); }

		if((mask & 4) != 0)
		{ firstId = in.readUTF(); }

		if((mask & 8) != 0)
		{ thirdId = in.readShort(); }
	}

	@Override
	public final void writeTo(DataOutputStream out) throws IOException
	{
		out.writeInt(mask);

		if((mask & 1) != 0)
		{ out.writeShort(secondId); }

		if((mask & 2) != 0)
		{ out.writeShort(label); }

		// A null firstId is written as an empty string, so it reads back as "" rather than null.
		if((mask & 4) != 0)
		{ out.writeUTF(firstId == null ? "" : firstId); }

		if((mask & 8) != 0)
		{ out.writeShort(thirdId); }
	}

	/**
	 * Each getter returns the field shown, not the one its name suggests; getLabel returns
	 * firstId.
	 */
	public final String getLabel()    { return firstId;  }
	public final short getFirstId()   { return secondId; }
	public final short getSecondId()  { return label;    }
	public final short getThirdId()   { return thirdId;  }

}
