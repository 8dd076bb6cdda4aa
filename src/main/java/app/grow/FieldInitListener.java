/*
 * Takes the full field-state reply, parses its body into a new container and swaps it in as the
 * screen's mapData. FieldScreen's drawing and touch handling, and FieldUpdateListener's merge, all
 * read that mapData.
 */
package app.grow;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.error.ResponsePacket;
import app.net.transport.NetMessage;

/**
 * 获取田地的完整状态信息
 */
final class FieldInitListener implements PacketHandler {
    final FieldScreen screen;

    FieldInitListener(FieldScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void handlePacket(Packet event) {
        NetMessage msg = ((ResponsePacket) event).message;
        app.meta.Container data = new app.meta.Container();
        msg.parseBody(data);
        screen.mapData = data;
    }
}
