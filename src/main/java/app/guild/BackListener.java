/*
 * Click handler that opens CreateGuildPanel by attaching its shared instance, then marks the click
 * packet as handled with markSent().
 */
package app.guild;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class BackListener implements PacketHandler {
    final GuildListScreen screen;
    BackListener(final GuildListScreen screen){
        this.screen = screen;
    }

    @Override
    public final void handlePacket(Packet packet) {
        CreateGuildPanel.instance.attach();
        packet.markSent();
    }
}
