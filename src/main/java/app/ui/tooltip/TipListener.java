/*
 * Touch handler that TooltipManager installs on itself, so any touch on the tooltip layer calls
 * manager.detach3().
 */
package app.ui.tooltip;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class TipListener implements PacketHandler {
    final TooltipManager manager;

    TipListener(TooltipManager tt) {
        manager = tt;
    }

    @Override
    public void handlePacket(Packet packet) {
        manager.detach3();
    }
}
