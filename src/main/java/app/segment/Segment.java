/*
 * A payload holding an optional array of NamedRecord entries, read and written in mirrored
 * formats. The format is an int presence mask, then, when bit 0 is set, a signed short count
 * followed by each entry framed by its length. writeTo writes whatever presence holds, so the
 * entries reach the stream only while bit 0 is set.
 */
package app.segment;

import app.item.NamedRecord;
import app.net.transport.Payload;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Each entry is framed by an unsigned 2-byte length so a reader can take its bytes separately; an
 * entry over 65535 bytes cannot be framed.
 */
public final class Segment implements Payload{

	// bit mask of the fields present in the serialized form
	private int presence;
	private NamedRecord[] entries;

	public final NamedRecord[] getEntries() {
		return entries;
	}

	@Override
	public final void readFrom(DataInputStream in)
			throws IOException {
		// Only bit 0 is acted on; the other bits are kept and written back unchanged by writeTo.
		presence = in.readInt();
		if ((presence & 1) != 0) {
			// A count of zero or less leaves entries null rather than an empty array.
			entries = null;
			// The count is a signed short, so at most 32767 entries can be carried.
			short i = in.readShort();
			if (i > 0) {
				entries = new NamedRecord[i];
				for (int j = 0; j < i; j++) {
					// each entry is prefixed by its byte length; zero means no entry
					int k = in.readUnsignedShort();
					// A zero length leaves entries[j] null, and the next entry's length follows
					// directly.
					if (k > 0) {
						byte[] array = new byte[k];
						in.readFully(array);
						// Each record is parsed from its own bounded buffer, so a record that
						// reads fewer bytes than its frame doesn't shift the outer stream.
						ByteArrayInputStream arrayInputStream = new ByteArrayInputStream(array);
						DataInputStream dataInputStream = new DataInputStream(arrayInputStream);
						// A zero length leaves that slot null, matching how writeTo sends a null
						// entry.
						entries[j] = null;
						entries[j] = new NamedRecord();
						entries[j].readFrom(dataInputStream);
						dataInputStream.close();
						arrayInputStream.close();
					}
				}
			}
		}
	}

	@Override
	public final void writeTo(DataOutputStream out)
			throws IOException {
		out.writeInt(presence);
		if ((presence & 1) != 0) {
			// A null array and an empty array both write a count of 0, which readFrom turns back
			// into null.
			int i = (entries == null ? 0 : entries.length);
			out.writeShort(i);
			for (int j = 0; j < i; j++) {
				if (entries[j] == null) {
					// A zero length stands for a null entry.
					out.writeShort(0);
				}
				else {
					ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
					DataOutputStream dataOutputStream = new DataOutputStream(arrayOutputStream);
					entries[j].writeTo(dataOutputStream);
					byte[] array = arrayOutputStream.toByteArray();
					dataOutputStream.close();
					arrayOutputStream.close();
					// The nested record is serialized first so its byte length is known before it
					// is written.
					out.writeShort(array.length);
					out.write(array);
				}
			}
		}
	}

}
