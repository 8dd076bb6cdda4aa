/*
 * Click handler for a claimable top-up row. While its button is in primary mode, a click sends one
 * request with opcode 0x3308 that carries the row's rewardId. It then takes the button out of
 * primary mode, so later clicks send nothing until the row is restyled as claimable.
 */
package app.pay;

import app.config2.TextEntry;
import app.net.listener.BasePacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import app.ui.widget.Container;
import app.ui2.StyledShape;
import com.game.app.GameEngine;

final class ClaimButtonListener extends BasePacketHandler {
    final TopUpPage page;
    short rewardId;

    public ClaimButtonListener(TopUpPage page, Container button, short rewardId) {
        super(button);
        this.page = page;
        this.rewardId = rewardId;
    }

    @Override
    public final void handlePacket(Packet packet) {
        // context is the Container given to the constructor, so the button passed in must be a
        // StyledShape.
        StyledShape button = (StyledShape) this.context;
        if (button.isPrimaryMode()) {
            NetMessage msg = NetMessage.createOutgoing((short) 0x3308);
            TextEntry entry = new TextEntry();
            entry.setPriority(rewardId);
            entry.markPriority();
            msg.writeBody(entry);
            GameEngine.getInstance().getScene().send(msg);
            button.setPrimaryMode(false);
        }
    }
}
