/*
 * Click handler for the minimap's corner arrow: it detaches the shared MiniMap instance, not the
 * stored one, and marks the packet sent.
 */
package com.game.ui;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class ArrowClickListener
	implements PacketHandler
{

	ArrowClickListener(MiniMap view)
	{
		minimap = view;
	}

	@Override
	public final void handlePacket(Packet packet)
	{
		MiniMap.instance.detach3();
		packet.markSent();
	}

	final MiniMap minimap;
}
