/*
 * Packet handler bound per response id; when that response arrives, it clears every pending entry
 * waiting on that id from its owning queue.
 */
package com.game.ui;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class ActionRemover
	implements PacketHandler
{

	ActionRemover(ActionQueue queue, short value)
	{
		owner = queue;
		responseId = value;
	}

	@Override
	public final void handlePacket(Packet packet)
	{
		owner.removeByValue(responseId);
	}

	final ActionQueue owner;
	final short responseId;
}
