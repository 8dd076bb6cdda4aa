/*
 * Handles PlayerMenu item 0. If the selected entity has the local player's type code, it attaches
 * RoleScreen2.previewInstance; otherwise it calls RoleScreen2.showRoles with the selected code. In
 * both cases it detaches the menu and marks the packet sent.
 */
package app.game.handlers;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.player.PlayerState;
import app.role.forge.RoleScreen2;

final class DetailClickListener implements PacketHandler {
    final PlayerMenu owner;

    DetailClickListener(PlayerMenu owner) {
        this.owner = owner;
    }

    @Override
    public final void handlePacket(Packet packet) {
        if (PlayerState.INSTANCE.getPlayer().getTypeCode() == owner.selected.getTypeCode()) {
            RoleScreen2.previewInstance.attach();
            owner.detach3();
        } else {
            RoleScreen2.showRoles(owner.selected.getTypeCode());
            owner.detach3();
        }
        packet.markSent();
    }
}
