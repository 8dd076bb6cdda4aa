/*
 * Type-3 packet whose code is a connection state: SocketClient routes 0 on connect, 2 or 4 on
 * failure, and 1 on a broken or idle link.
 */
package app.net.packet.error;

import app.net.packet.Packet;

public final class StatusChangePacket extends Packet
{
	public StatusChangePacket (byte code)
	{
		super ((byte)3, code, 0);
	}

	public static int opcodeFor (byte detail)
	{
		return 0x03000000 + (detail << 16);
	}
}
