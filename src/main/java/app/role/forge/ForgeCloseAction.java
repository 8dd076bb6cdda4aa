/*
 * Handler that ForgeWindow binds to the id derived from opcode 8329. It only clears
 * ActionManager's default action and marks the packet sent.
 */
package app.role.forge;

import app.net.packet.Packet;
import com.game.ui.ActionManager;

final class ForgeCloseAction implements app.net.listener.PacketHandler {
    final ForgeWindow window;

    ForgeCloseAction(ForgeWindow window) {
        this.window = window;
    }

    @Override
    public final void handlePacket(Packet packet) {
        ActionManager.removeDefault();
        packet.markSent();
    }
}
