/*
 * Type-2 packet wrapping a received NetMessage, with that message's opcode as detail. opcodeFor(d)
 * equals getHeader of such a packet, because both add the same signed short.
 */
package app.net.packet.error;

import app.net.packet.Packet;
import app.net.transport.NetMessage;

public final class ResponsePacket extends Packet
{
	public NetMessage message;

	public ResponsePacket (NetMessage msg)
	{
		super ((byte)2, 0, msg.getOpcode ());

		this.message = msg;
	}

	public static int opcodeFor (short detail)
	{
    return 0x02000000 + detail;
	}
}
