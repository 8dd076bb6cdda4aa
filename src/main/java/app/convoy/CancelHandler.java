/*
 * Sends the cancel request for a helper invitation with opcode 13326, built from the row's item
 * after clearing its flags and enabling its number field. It then closes the countdown dialog held
 * by the helper panel and clears that reference.
 */
package app.convoy;

import com.game.app.GameEngine;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;

final class CancelHandler implements PacketHandler {
    final HelperItemPanel owner;

    CancelHandler(HelperItemPanel helperItemPanel) {
        this.owner = helperItemPanel;
    }

    @Override
    public final void handlePacket(Packet packet) {
        NetMessage msg = NetMessage.createOutgoing((short) 13326);
        this.owner.data.clearFlags();
        this.owner.data.enableNumber();
        msg.writeBody(this.owner.data);
        GameEngine.getInstance().getScene().send(msg);
        this.owner.helperPanel.dialog.detach3();
        this.owner.helperPanel.dialog = null;
        if (packet != null) {
            packet.markSent();
        }
    }
}
