/*
 * Runs a mission's action when its UI element is clicked. If a target node exists and, when
 * requireReady is set, that node is pressed, the mission goes to ActionQueue.handleAction, and
 * closePanel decides whether the mission panel is detached afterwards. The packet is marked sent
 * whether or not the action ran.
 */
package game.ui.mission;

import app.profile.EntryDetails;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.ui.widget.Container;
import app.player.ActionQueue;

public final class AcceptMissionListener implements PacketHandler
{

    private EntryDetails mission;
    private Container targetNode;
    private boolean requireReady;
    private boolean closePanel;

    public AcceptMissionListener(Container node, EntryDetails mission, boolean requireReady, boolean closePanel) {
        this.targetNode = node;
        this.mission = mission;
        this.requireReady = requireReady;
        this.closePanel = closePanel;
    }

    public static boolean enabled = false;
    public static short sequence = 0;


    @Override
    public final void handlePacket(Packet packet)
    {
        if ((this.targetNode != null)
                && ((!this.requireReady) || (this.targetNode.isPressed())))
        {
            ActionQueue.handleAction(this.mission);
            if (this.closePanel)
                MissionPanel.getInstance().detach3();
        }
        packet.markSent();
    }
}
