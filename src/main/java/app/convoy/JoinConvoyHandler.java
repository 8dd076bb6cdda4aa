/*
 * Join button action: sends opcode 13317 with a record carrying this panel's convoy id and flag 4.
 * It then closes the tooltip and the convoy list if that is open, and makes ConvoyView the active
 * widget.
 */
package app.convoy;

import app.ui.tooltip.TooltipManager;
import com.game.app.GameEngine;
import com.game.ui.BattleDialog;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import app.store.Record;

final class JoinConvoyHandler implements PacketHandler {
    final ConvoyInfoPanel owner;

    JoinConvoyHandler(ConvoyInfoPanel convoyInfoPanel) {
        this.owner = convoyInfoPanel;
    }

    @Override
    public final void handlePacket(Packet packet) {
        NetMessage msg = NetMessage.createOutgoing((short) 13317);
        Record rec = new Record();
        rec.setSize(this.owner.convoyId);
        // Flag 4 is added to the record before it is written into the message.
        rec.addFlags(4);
        msg.writeBody(rec);
        GameEngine.getInstance().getScene().send(msg);
        TooltipManager.getInstance().detach3();
        if (ConvoyListPanel.instance.isAttached()) {
            ConvoyListPanel.instance.detach3();
        }
        // Once the list and tooltip are closed, the convoy view becomes the active widget.
        BattleDialog.activeWidget = ConvoyView.instance;
        packet.markSent();
    }
}
