/*
 * Byte store behind one NetMessage: data holds the message, writePos counts bytes written or
 * received, and readPos marks the next byte to read. Values are big-endian at fixed offsets: size
 * at 0, opcode at 8, sequence at 10, body from 14. grow keeps only the first writePos bytes; the
 * append methods double the array until new data fits.
 */
package app.net.transport;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

final class PacketBuffer
{
	final NetMessage owner;
	byte[] data;
	int writePos;
	int readPos;

	/**
	 * Room for just the 2-byte size prefix of an incoming message.
	 */
	PacketBuffer (NetMessage message)
	{
		this.owner = message;
		this.data = null;
		this.writePos = 0;
		this.readPos = 0;

		this.data = new byte[2];
	}

	/**
	 * The whole given array counts as already written, so writePos equals its length.
	 */
	PacketBuffer (NetMessage message, byte[] buffer)
	{
		this.owner = message;
		this.data = null;
		this.writePos = 0;
		this.readPos = 0;
		assert buffer != null : Log.e (toString (), "data = null");
		this.writePos = buffer.length;
		this.data = buffer;
	}

	final void skipHeader ()
	{
		this.readPos = 14;
	}

	final void put (byte b)
	{
		this.data[(this.writePos++)] = b;
	}

	final void grow (int newSize)
	{
		assert (newSize > 0);
		byte[] newData = new byte[newSize];
		if (this.data != null)
			System.arraycopy (this.data, 0, newData, 0, this.writePos);

		this.data = newData;
	}

	final void putShortAt (int key, int offset)
	{
		this.data[(offset)] = (byte)(key >>> 8 & 0xFF);
		this.data[(offset + 1)] = (byte)(key >>> 0 & 0xFF);
	}

	final void readFrom (InputStream strm, int byteCount)
		throws IOException
	{
		assert (strm != null && byteCount > 0);
		strm.read (this.data, this.writePos, byteCount);
		this.writePos += byteCount;
	}

	final void writeTo (OutputStream strm)
		throws IOException
	{
		strm.write (this.data, 0, this.writePos);
	}

	/**
	 * Copies dest.length bytes from readPos and moves readPos past them.
	 */
	final void readInto (byte[] dest)
	{
		int length = dest.length;
    System.arraycopy (this.data, this.readPos, dest, 0, length);
		this.readPos += length;
	}

	/**
	 * Reads two bytes as an unsigned value from 0 to 65535 and advances readPos by 2.
	 */
	final int readShort ()
	{
		int value = 0;
		value += ((this.data[(this.readPos++)] & 0xFF) << 8);
		value += ((this.data[(this.readPos++)] & 0xFF) << 0);
		return value;
	}

	final void appendShort (int value)
	{
		int newSize = this.writePos + 2;
		int oldSize = this.data.length;
		// With a 14-byte array and writePos 14, the 16 bytes needed double the size to 28.
		if (newSize >= oldSize)
		{
			int doubledSize;
			for (doubledSize = oldSize; doubledSize < newSize; doubledSize <<= 1);
			grow (doubledSize);
		}
		this.data[(this.writePos++)] = (byte)(value >>> 8 & 0xFF);
		this.data[(this.writePos++)] = (byte)(value >>> 0 & 0xFF);
	}

	final void appendBytes (byte[] dest)
	{
		int length = dest.length;
		int newSize = this.writePos + length;
		int oldSize = this.data.length;
		// Same doubling: with 16 bytes written into 28, a 20-byte body needs 36, so the array
		// grows to 56.
		if (newSize >= oldSize)
		{
			int doubledSize;
			for (doubledSize = oldSize; doubledSize < newSize; doubledSize <<= 1);
			grow (doubledSize);
		}
		System.arraycopy (dest, 0, this.data, this.writePos, length);
		this.writePos += length;
	}

	/**
	 * Bytes 8–9 as a signed short, so 0xF001 comes out as -4095.
	 */
	final short readOpcode ()
	{
		short value = 0;
		value = ((short)(value + ((this.data[8] & 0xFF) << 8)));
		value = ((short)(value + ((this.data[9] & 0xFF) << 0)));
		return value;
	}

	final void writeSequence (int value)
	{
		this.data[10] = (byte)(value >>> 24 & 0xFF);
		this.data[11] = (byte)(value >>> 16 & 0xFF);
		this.data[12] = (byte)(value >>> 8 & 0xFF);
		this.data[13] = (byte)(value >>> 0 & 0xFF);
	}

	final int readSize ()
	{
		int value = 0;
		value += ((this.data[0] & 0xFF) << 8);
		value += ((this.data[1] & 0xFF) << 0);
		return value;
	}
}
