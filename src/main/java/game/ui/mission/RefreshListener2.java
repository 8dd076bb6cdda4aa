/*
 * Relays a focus change in the mission list to refreshDetail on the owning panel.
 */
package game.ui.mission;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class RefreshListener2 implements PacketHandler
{

	final MissionPanel2 owner;

	RefreshListener2(MissionPanel2 panel)
	{
		owner = panel;
	}

	@Override
	public final void handlePacket(Packet packet)
	{
		owner.refreshDetail();
	}

}
