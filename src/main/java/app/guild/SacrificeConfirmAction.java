/*
 * Sends message 12547 carrying a Profile whose revision holds the SacrificeInfo amount with flag 1
 * added, then marks the handled packet sent.
 */
package app.guild;

import app.codec.Profile;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import com.game.app.GameEngine;

final class SacrificeConfirmAction
implements PacketHandler {
    final SacrificeInfo info;

    SacrificeConfirmAction(SacrificeInfo sacrificeInfo) {
        this.info = sacrificeInfo;
    }

    @Override
    public final void handlePacket(Packet packet) {
        NetMessage netMessage = NetMessage.createOutgoing((short)12547);
        Profile profile = new Profile();
        // The int amount is narrowed to short, so values above 32767 wrap to negative.
        profile.setRevision((short)this.info.amount);
        profile.addFlags(1);
        netMessage.writeBody(profile);
        GameEngine.getInstance().getScene().send(netMessage);
        packet.markSent();
    }
}
