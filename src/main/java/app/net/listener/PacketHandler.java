/*
 * Callback interface for code that takes a Packet through handlePacket.
 */
package app.net.listener;

import app.net.packet.Packet;

public interface PacketHandler
{
	public abstract void handlePacket(Packet packet);
}
