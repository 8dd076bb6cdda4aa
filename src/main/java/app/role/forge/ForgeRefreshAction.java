/*
 * Handler that re-runs RoleScreen.onFrame. Unlike the other handlers here, it never marks the
 * packet sent.
 */
package app.role.forge;

import app.net.packet.Packet;

final class ForgeRefreshAction implements app.net.listener.PacketHandler {
    final RoleScreen screen;

    ForgeRefreshAction(RoleScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void handlePacket(Packet packet) {
        this.screen.onFrame();
    }
}
