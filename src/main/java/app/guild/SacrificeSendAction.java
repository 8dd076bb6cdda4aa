/*
 * Sends one of two sacrifice requests depending on kind: kind 1 sends message 12550 and kind 2
 * sends 12551. Each carries a Profile whose revision is the amount with flag 1 added. Any other
 * kind sends nothing, but the packet is still marked sent.
 */
package app.guild;

import app.codec.Profile;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import com.game.app.GameEngine;

final class SacrificeSendAction
implements PacketHandler {
    final SacrificeInfo info;

    SacrificeSendAction(SacrificeInfo sacrificeInfo) {
        this.info = sacrificeInfo;
    }

    @Override
    public final void handlePacket(Packet packet) {
        switch (this.info.kind) {
            case 1: {
                NetMessage netMessage = NetMessage.createOutgoing((short)12550);
                Profile profile = new Profile();
                // The amount is narrowed to short in both branches, so values above 32767 wrap.
                profile.setRevision((short)this.info.amount);
                profile.addFlags(1);
                netMessage.writeBody(profile);
                GameEngine.getInstance().getScene().send(netMessage);
                break;
            }
            case 2: {
                NetMessage netMessage = NetMessage.createOutgoing((short)12551);
                Profile profile = new Profile();
                profile.setRevision((short)this.info.amount);
                profile.addFlags(1);
                netMessage.writeBody(profile);
                GameEngine.getInstance().getScene().send(netMessage);
            }
        }
        // Reached for every kind, including kinds that sent no message.
        packet.markSent();
    }
}
