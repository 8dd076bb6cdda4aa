/*
 * Type-4 packet whose detail is an opcode; SendWorker routes it when a request fails, and
 * opcodeFor(d) equals its header.
 */
package app.net.packet.error;

import app.net.packet.Packet;

public final class NotFoundPacket extends Packet
{
	public NotFoundPacket (short code)
	{
		super ((byte)4, 0, code);
	}

	public static int opcodeFor (short detail)
	{
		return 0x04000000 + detail;
	}
}
