/*
 * Submits a mission to the server on click. Kind 0 sends message 8246 and kind 2 sends 8247, each
 * carrying the mission as its body, and then the shared detail panel is detached. Other kinds and
 * a null mission send nothing. The packet is marked sent in every case.
 */
package game.ui.mission;

import app.profile.EntryDetails;
import com.game.app.GameEngine;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;

public final class SubmitMissionListener
    implements PacketHandler
{

    private EntryDetails mission;

    public SubmitMissionListener(EntryDetails mission)
    {
        this.mission = mission;
    }

    @Override
    public final void handlePacket(Packet packet)
    {
        if (mission != null)
        {
            switch(mission.getKind())
            {
            case 0:
                NetMessage msg = NetMessage.createOutgoing((short)8246);
                // clear() and markCodeSet() change the mission object itself, before writeBody
                // serializes it.
                mission.clear();
                mission.markCodeSet(); 
                msg.writeBody(mission);
                GameEngine.getInstance().getScene().send(msg);
                MissionDetailPanel.instance.detach3();
                break;
            case 2:
                msg = NetMessage.createOutgoing((short)8247);
                mission.clear();
                mission.markCodeSet(); 
                msg.writeBody(mission);
                GameEngine.getInstance().getScene().send(msg);
                MissionDetailPanel.instance.detach3();
                break;
            }
        }
        packet.markSent();
    }
}
