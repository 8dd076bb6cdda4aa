/*
 * Closes the settings dialog without sending anything. Typed text stays in the inputs until the
 * next opening runs refreshInputs.
 */
package app.guild;

import app.net.packet.Packet;
import app.net.listener.PacketHandler;

final class SettingsCancelListener implements PacketHandler {
    final GuildSettingsPanel panel;

    SettingsCancelListener(GuildSettingsPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void handlePacket(Packet packet) {
        this.panel.detach3();
        packet.markSent();
    }
}
