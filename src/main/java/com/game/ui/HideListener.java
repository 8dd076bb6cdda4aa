/*
 * Handler bound to a response opcode that detaches the shared MiniMap instance; it leaves the
 * packet unmarked.
 */
package com.game.ui;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class HideListener
	implements PacketHandler
{

	HideListener(MiniMap view)
	{
		minimap = view;
	}

	@Override
	public final void handlePacket(Packet packet)
	{
		MiniMap.instance.detach3();
	}

	final MiniMap minimap;
}
