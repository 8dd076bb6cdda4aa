/*
 * Records an action pair and sends a kick-member request carrying the type of the member on its
 * MemberPanel, read at click time, then marks the packet sent.
 */
package app.master;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import com.game.ui.ActionManager;

final class TeachListener implements PacketHandler {
    final MemberPanel owner;
    TeachListener(MemberPanel panel) {
        this.owner = panel;
    }

    @Override
    public final void handlePacket(Packet packet) {
        ActionManager.addAction((short) 8356, (short) 8351);
        MasterScreen.sendKickMember(this.owner.member.getType());
        packet.markSent();
    }
}
