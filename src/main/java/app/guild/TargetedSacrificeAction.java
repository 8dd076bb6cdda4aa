/*
 * Click handler that opens PlayerMenuWindow.instance for the stored target at the click position.
 * setTarget must be called before a click; otherwise the window is given a null target.
 */
package app.guild;

import app.data.CharacterStats;
import app.net.listener.BasePacketHandler;
import app.net.packet.Packet;
import app.net.packet.status.StatusPacket;
import app.ui.widget.Container;

final class TargetedSacrificeAction
extends BasePacketHandler {
    final SacrificePanel panel;
    CharacterStats target;

    public TargetedSacrificeAction(SacrificePanel sacrificePanel, Container container) {
        super(container);
        this.panel = sacrificePanel;
    }

    public final void setTarget(CharacterStats characterStats) {
        this.target = characterStats;
    }

    @Override
    public final void handlePacket(Packet packet) {
        // The cast needs the incoming packet to be a StatusPacket, whose x and y give the position
        // where the menu opens.
        StatusPacket statusPacket = (StatusPacket)packet;
        PlayerMenuWindow.instance.showAt(this.target, statusPacket.x, statusPacket.y);
        packet.markSent();
    }
}
