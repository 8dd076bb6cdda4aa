/*
 * Marks each packet handled and does nothing else; the stored screen reference is never read.
 */
package app.ui.notice;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

/**
 * 只把事件标记为已处理
 */
final class NoopListener implements PacketHandler {
    final ForgeScreen screen;

    NoopListener(ForgeScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void handlePacket(Packet packet) {
        packet.markSent();
    }
}
