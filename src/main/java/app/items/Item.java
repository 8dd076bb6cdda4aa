/*
 * Item moves up to seven optional fields as a Payload. readFrom and writeTo first pass an int of
 * presence bits, then only the fields whose bit is set, in bit order from 1 to 64. Both methods
 * must keep the same order, because nothing in the stream names a field. The nested CurrencyRecord
 * is framed as an unsigned-short byte length followed by its own encoded bytes.
 */
package app.items;

import app.model.CurrencyRecord;
import app.net.transport.Payload;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Item implements Payload {

	private int presentFlags; // 1 = ordinal present, 2 = label present, 4 = size present, 8 = description present, 16 = detail present, 32 = priority present, 64 = enabled present
	private int ordinal;
	private String label;
	private int size;
	private String description;
	private CurrencyRecord detail;
	private short priority;
	private boolean enabled;

	@Override
	public void readFrom(DataInputStream stream) throws IOException {
		// Fields whose bit is clear are not reset, so they keep whatever value they held before
		// this call.
		presentFlags = stream.readInt();

		if ((presentFlags & 1) != 0) {
			ordinal = stream.readInt();
		}

		if ((presentFlags & 2) != 0) {
			label = stream.readUTF();
		}

		if ((presentFlags & 4) != 0) {
			size = stream.readInt();
		}

		if ((presentFlags & 8) != 0) {
			description = stream.readUTF();
		}

		if ((presentFlags & 16) != 0) {
			// The record is parsed from its own copy of exactly objectSize bytes, so the outer
			// stream stays aligned whatever CurrencyRecord.readFrom consumes. A length of zero is
			// how writeTo encodes a null detail, and the field then keeps its earlier value.
			int objectSize = stream.readUnsignedShort();
			if (objectSize > 0) {
				byte[] buffer = new byte[objectSize];
				stream.readFully(buffer);
				ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
				DataInputStream dis = new DataInputStream(bais);
				detail = null;
				detail = new CurrencyRecord();
				detail.readFrom(dis);
				dis.close();
				bais.close();
			}
		}

		if ((presentFlags & 32) != 0) {
			priority = stream.readShort();
		}

		if ((presentFlags & 64) != 0) {
			enabled = stream.readBoolean();
		}
	}

	/**
	 * Example: presentFlags 68 (4 | 64) writes the int 68, the int size and one boolean byte, 9
	 * bytes in all; the other fields are skipped even if they hold values.
	 */
	@Override
	public void writeTo(DataOutputStream stream) throws IOException {
		stream.writeInt(presentFlags);

		boolean putOrdinal = (presentFlags & 1) != 0;
		if (putOrdinal) {
			stream.writeInt(ordinal);
		}

		boolean putLabel = (presentFlags & 2) != 0;
		if (putLabel) {
			// A null label is sent as an empty string, so it reads back as "" rather than null.
			stream.writeUTF((label == null) ? "" : label);
		}

		boolean putSize = (presentFlags & 4) != 0;
		if (putSize) {
			stream.writeInt(size);
		}

		boolean putDescription = (presentFlags & 8) != 0;
		if (putDescription) {
			stream.writeUTF((description == null) ? "" : description);
		}

		boolean putDetail = (presentFlags & 16) != 0;
		if (putDetail) {
			if (detail == null) {
				stream.writeShort(0);
			} else {
				// The record is encoded into memory first because its byte length has to be
				// written before its bytes.
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				DataOutputStream dos = new DataOutputStream(baos);
				detail.writeTo(dos);
				byte[] buffer = baos.toByteArray();
				dos.close();
				baos.close();
				stream.writeShort(buffer.length);
				stream.write(buffer);
			}
		}

		boolean putPriority = (presentFlags & 32) != 0;
		if (putPriority) {
			stream.writeShort(priority);
		}

		boolean putEnabled = (presentFlags & 64) != 0;
		if (putEnabled) {
			stream.writeBoolean(enabled);
		}
	}

	public short getPriority() {
		return priority;
	}

	/**
	 * This changes only the value, which reaches the stream only if bit 64 is already set in
	 * presentFlags.
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public String getLabel() {
		return label;
	}

	public String getDescription() {
		return description;
	}

	public int getSize() {
		return size;
	}

	public CurrencyRecord getDetail() {
		return detail;
	}

	public int getOrdinal() {
		return ordinal;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public boolean hasEnabled() {
		return (presentFlags & 64) != 0;
	}

	/**
	 * After this call, writeTo emits just the four-byte flag word.
	 */
	public void clearFlags() { presentFlags = 0; }

	/**
	 * This ORs in bit 4 only, so any fields already flagged are still written.
	 */
	public void setSizePresent() { presentFlags |= 4; }

}
