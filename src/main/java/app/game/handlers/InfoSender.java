/*
 * When it holds stats, opens the role screen for their type and marks the packet sent; with null
 * stats nothing is shown and the packet is left unmarked.
 */
package app.game.handlers;

import app.data.CharacterStats;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.role.forge.RoleScreen2;

public final class InfoSender implements PacketHandler {
    private CharacterStats target;

    public InfoSender(CharacterStats stats) {
        this.target = stats;
    }

	@Override
    public final void handlePacket(Packet packet) {
        if (this.target != null) {
            RoleScreen2.showRoles(this.target.getType());
            packet.markSent();            
        }
    }
}
