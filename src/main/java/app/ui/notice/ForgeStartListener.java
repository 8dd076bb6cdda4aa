/*
 * Handles clicks on ForgeScreen's first button. ForgeScreen.onFrame arms the button, and this
 * handler disarms it before sending the 8230 request, so at most one request goes out per re-arm.
 */
package app.ui.notice;

import app.data.ShortValue;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import com.game.app.GameEngine;

/**
 * 按钮点击后发送请求
 */
final class ForgeStartListener implements PacketHandler {
    final ForgeScreen screen;

    ForgeStartListener(ForgeScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void handlePacket(Packet packet) {
        // A request is sent only when isPrimaryMode returns true; otherwise the click is just
        // consumed.
        if (screen.forgeBtnArray[0].isPrimaryMode()) {
            NetMessage net = NetMessage.createOutgoing((short) 8230);
            ShortValue val = new ShortValue();
            // The request body is a single ShortValue of 10.
            val.setValue((short)10);
            val.enableValue();
            net.writeBody(val);
            screen.forgeBtnArray[0].setPrimaryMode(false);
            GameEngine.getInstance().getScene().send(net);
        }
        packet.markSent();
    }
}
