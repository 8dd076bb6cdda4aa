/*
 * Handles replies for the information page. A 0x3307 body is parsed into a string list, and each
 * of its names becomes one label through setLines. Any other opcode is ignored, and the packet is
 * marked sent in every case.
 */
package app.pay;

import app.config2.StringList;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.error.ResponsePacket;
import app.net.transport.NetMessage;

final class InfoPageMessageListener implements PacketHandler {
    final InfoPage page;

    InfoPageMessageListener(InfoPage page) {
        this.page = page;
    }

    @Override
    public final void handlePacket(Packet packet) {
        NetMessage msg = ((ResponsePacket) packet).message;
        switch (msg.getOpcode()) {
        case 0x3307:
            StringList payload = new StringList();
            msg.parseBody(payload);
            page.setLines(payload.getNames());
            break;
        }
        packet.markSent();
    }
}
