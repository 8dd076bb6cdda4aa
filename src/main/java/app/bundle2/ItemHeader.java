/*
 * Reads and writes a header of three short ids and a label behind a 32-bit mask, touching each
 * field only when its bit is set. The stream order is firstId 1, secondId 2, label 4, thirdId 8.
 * There are no setters, so values change only through readFrom.
 */
package app.bundle2;

import app.net.transport.Payload;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class ItemHeader implements Payload
{
	// bit mask of the fields that are present in the serialized form
	private int    mask;
	private short  firstId, secondId, thirdId;
	private String label;

	@Override
	public final void readFrom(DataInputStream in) throws IOException
	{
		mask = in.readInt();

		if((mask & 1) != 0)
		{ firstId = in.readShort(); }

		if((mask & 2) != 0)
		{ secondId = in.readShort(); }

		if((mask & 4) != 0)
		{ label = in.readUTF(); }

		if((mask & 8) != 0)
		{ thirdId = in.readShort(); }
	}

	@Override
	public final void writeTo(DataOutputStream out) throws IOException
	{
		out.writeInt(mask);

		if((mask & 1) != 0)
		{ out.writeShort(firstId); }

		if((mask & 2) != 0)
		{ out.writeShort(secondId); }

		// A null label is written as an empty string.
		if((mask & 4) != 0)
		{ out.writeUTF(label == null ? "" : label); }

		if((mask & 8) != 0)
		{ out.writeShort(thirdId); }
	}

	public final String getLabel()    { return label;    }
	public final short getFirstId()   { return firstId;  }
	public final short getSecondId()  { return secondId; }
	public final short getThirdId()   { return thirdId;  }

}
