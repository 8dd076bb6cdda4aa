/*
 * Handler for the settings dialog's close icon. Like the cancel handler, it only detaches the
 * dialog and marks the packet sent.
 */
package app.guild;

import app.net.packet.Packet;
import app.net.listener.PacketHandler;

final class SettingsCloseListener implements PacketHandler {
    final GuildSettingsPanel panel;

    SettingsCloseListener(GuildSettingsPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void handlePacket(Packet packet) {
        this.panel.detach3();
        packet.markSent();
    }
}
