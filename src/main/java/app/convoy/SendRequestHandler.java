/*
 * Requests a convoy update by sending an empty opcode 13315 message, but only while the convoy
 * view is attached and the convoy has started. When either condition fails, nothing is sent and
 * the packet is left unmarked.
 */
package app.convoy;

import com.game.app.GameEngine;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;

final class SendRequestHandler implements PacketHandler {
    final ConvoyView owner;

    SendRequestHandler(ConvoyView convoyView) {
        this.owner = convoyView;
    }

    @Override
    public final void handlePacket(Packet packet) {
        if (ConvoyView.instance.isAttached() && this.owner.convoyStarted) {
            NetMessage msg = NetMessage.createOutgoing((short) 13315);
            GameEngine.getInstance().getScene().send(msg);
            // A null packet is accepted, so the method can also be called directly, not only from
            // a packet.
            if (packet != null) {
                packet.markSent();
            }
        }
    }
}
