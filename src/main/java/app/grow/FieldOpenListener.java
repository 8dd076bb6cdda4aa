/*
 * Runs when the player accepts FieldScreen's open-field confirmation for a locked field. It sends
 * opcode 14596, and the body carries only that field's level, which was captured when the dialog
 * was built.
 */
package app.grow;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import com.game.app.GameEngine;

/**
 * 确认后发送开启该田地的请求
 */
final class FieldOpenListener implements PacketHandler {
    final FieldScreen screen;
    final byte level;

    FieldOpenListener(FieldScreen outer, byte level) {
        this.screen = outer;
        this.level = level;
    }

    @Override
    public final void handlePacket(Packet event) {
        NetMessage net = NetMessage.createOutgoing((short) 14596);
        app.meta.Properties p = new app.meta.Properties();
        p.setLevel(level);
        p.enableLevel();
        net.writeBody(p);
        GameEngine.getInstance().getScene().send(net);
    }
}
