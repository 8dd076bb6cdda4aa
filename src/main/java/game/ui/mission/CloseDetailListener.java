/*
 * Closes the mission detail dialog when its close button is clicked, detaching the panel and
 * marking the packet sent.
 */
package game.ui.mission;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class CloseDetailListener
        implements PacketHandler
{

    final MissionDetailPanel owner;

    CloseDetailListener(MissionDetailPanel panel)
    {
        owner = panel;
    }

    @Override
    public final void handlePacket(Packet packet)
    {
        owner.detach3();
        packet.markSent();
    }
}
