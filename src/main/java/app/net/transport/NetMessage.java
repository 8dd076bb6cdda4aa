/*
 * Frames one message: a 14-byte header (total size in bytes 0–1, opcode in 8–9, a 32-bit sequence
 * in 10–13, all big-endian), then a body made of a 2-byte length and that many bytes. Outgoing
 * messages start as a bare header stamped with the shared sequence, take a body through writeBody,
 * and get their size written by writeTo just before sending. Incoming messages are filled by
 * receive, which can be called repeatedly as bytes arrive; once complete, the header is skipped so
 * parseBody reads the body. PacketBuffer holds the bytes and both positions.
 */
package app.net.transport;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class NetMessage
{
	/**
	 * Shared by all messages; createOutgoing stamps the current value, and only setSequence
	 * changes it.
	 */
	private static int sequence = 0;

	private byte type;
	private PacketBuffer buffer = null;

	private NetMessage ()
	{
		this.buffer = new PacketBuffer (this);
	}

	private NetMessage (byte[] data)
	{
		this.buffer = new PacketBuffer (this, data);
	}

	public static NetMessage createIncoming ()
	{
		NetMessage message = new NetMessage ();
		message.type = 1;
		return message;
	}

	public static NetMessage createOutgoing (short opcode)
	{
		// The 14-byte array sets writePos to 14, so writeBody appends right after the header.
		NetMessage message = new NetMessage (new byte[14]);
		message.type = 2;
		message.buffer.putShortAt (opcode, 8);
		message.buffer.writeSequence (sequence);
		return message;
	}

	public static void setSequence (int s)
	{
		sequence = s;
	}

	/**
	 * Type 1 (incoming) answers with the size declared in bytes 0–1; type 2 (outgoing) answers
	 * with the bytes written so far.
	 */
	private int payloadSize ()
	{
		if (type == 1)
		{
			assert this.buffer.writePos >= 2 :
				Log.e (getClass ().getName (), "Recive package is not complete");

			return this.buffer.readSize ();
		}
		else if (type == 2)
		{
			return this.buffer.writePos;
		}

		return -1;
	}

	/**
	 * For outgoing messages the final length goes into bytes 0–1: a 14-byte header plus a 2-byte
	 * length and 5 body bytes writes 21.
	 */
	private void finish ()
	{
		if (type == 1)
			this.buffer.skipHeader ();
		else if (type == 2)
			this.buffer.putShortAt (payloadSize (), 0);
	}

	/**
	 * On an IOException the trace is printed and the payload reads nothing.
	 */
	public final void parseBody (Payload payload)
	{
		assert (this.type == 1);
		try
		{
			if (this.buffer.writePos - this.buffer.readPos < 2)
				throw new IOException ("packet body is truncated");

			int addiLen = this.buffer.readShort ();
			if (addiLen > this.buffer.writePos - this.buffer.readPos)
				throw new IOException ("packet body length exceeds packet size:" + addiLen);

			byte[] addi = new byte[addiLen];

			this.buffer.readInto (addi);

			ByteArrayInputStream bs = new ByteArrayInputStream (addi);
			DataInputStream ds = new DataInputStream (bs);

			payload.readFrom (ds);

			ds.close ();
			ds = null;

			bs.close ();
			bs = null;
		}
		catch (IOException ioe)
		{
			ioe.printStackTrace ();
		}
	}

	public final void writeTo (DataOutputStream strm)
		throws IOException
	{
		if (type == 2)
			finish ();

		this.buffer.writeTo (strm);
	}

	/**
	 * Returns true only once the whole message is in. With too few bytes it keeps what it read and
	 * returns false, so the caller passes more data to the same object.
	 */
	public final boolean receive (InputStream strm)
		throws IOException
	{
		assert (this.type == 1);
		try
		{
			int streamSize = strm.available ();
			while (true)
			{
				if (this.buffer.writePos < 2)
				{
					if (streamSize == 0) {
						return false;
					}
					this.buffer.put ((byte)strm.read ());
					streamSize--;

					// Once the size is known, anything below 14 cannot hold a header; otherwise
					// the buffer grows to the full size, keeping the 2 bytes already read.
					if (this.buffer.writePos == 2)
					{
						int size = payloadSize ();
						if (size < 14)
							throw new IOException ("invalid packet size:" + size);
						this.buffer.grow (size);
					}
					continue;
				}

				// Bytes still missing: a declared size of 30 with 2 already read leaves 28.
				int resetSize = payloadSize () - this.buffer.writePos;
				assert (resetSize > 0);
				if (streamSize >= resetSize)
				{
					this.buffer.readFrom (strm, resetSize);
					finish ();
					return true;
				}

				this.buffer.readFrom (strm, streamSize);

				return false;
			}
		}
		catch (IOException ioException)
		{
			// Passed on, so the caller drops the broken stream rather than reading on into it.
			Log.e (getClass ().getName (), "recivePacket #" + ioException.getMessage ());
			throw ioException;
		}
	}

	/**
	 * Writes 512 into bytes 2–3 of the header.
	 */
	public final void prepareBuffer ()
	{
		this.buffer.putShortAt (512, 2);
	}

	public final void setSequenceValue (int value)
	{
		this.buffer.writeSequence (value);
	}

	/**
	 * Serializes the payload into a temporary array, then appends a 2-byte length and the bytes,
	 * which is the layout parseBody reads back.
	 */
	public final void writeBody (Payload body)
	{
		assert (this.type == 2);
		try
		{
			ByteArrayOutputStream bas = new ByteArrayOutputStream ();
			DataOutputStream das = new DataOutputStream (bas);

			body.writeTo (das);

			byte[] addi = bas.toByteArray ();

			das.close ();
			das = null;

			bas.close ();
			bas = null;

			this.buffer.appendShort (addi.length);
			this.buffer.appendBytes (addi);
		}
		catch (IOException ioe)
		{
			ioe.printStackTrace ();
		}
	}

	public final void setOpcode (short opcode)
	{
		this.buffer.putShortAt (opcode, 6);
	}

	public final short getOpcode ()
	{
		return this.buffer.readOpcode ();
	}

	public final String toString ()
	{
		return "opcode:0x" + Integer.toHexString (this.buffer.readOpcode ())
			+ ",size:" + payloadSize ();
	}
}
