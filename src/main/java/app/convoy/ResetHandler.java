/*
 * Refreshes the convoy list panel and attaches it, then marks the packet as sent.
 */
package app.convoy;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class ResetHandler implements PacketHandler {
    final ConvoyView owner;

    ResetHandler(ConvoyView convoyView) {
        this.owner = convoyView;
    }

    @Override
    public final void handlePacket(Packet packet) {
        ConvoyListPanel.instance.refreshList();
        ConvoyListPanel.instance.attach();
        packet.markSent();
    }
}
