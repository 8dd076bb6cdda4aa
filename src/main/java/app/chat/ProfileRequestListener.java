/*
 * Handles the profile reply. The packet is a ResponsePacket whose message body is parsed into a
 * new Item, passed to the panel's setPlayer, and then the packet is marked sent.
 */
package app.chat;

import app.model.Item;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.error.ResponsePacket;
import app.net.transport.NetMessage;

final class ProfileRequestListener implements PacketHandler
{
	final PlayerProfilePanel owner;

	ProfileRequestListener(PlayerProfilePanel panel)
	{
		owner = panel;
	}

	@Override
	public final void handlePacket(Packet packet)
	{
		NetMessage message = ((ResponsePacket)packet).message;

		Item item = new Item();
		message.parseBody(item);

		owner.setPlayer(item);
		packet.markSent();
	}
}
