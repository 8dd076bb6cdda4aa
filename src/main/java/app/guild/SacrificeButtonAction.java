/*
 * Click handler for a sacrifice option's button. When the button is in primary mode, it turns that
 * mode off and sends message 8230 with the option's item id written as a ShortValue. The packet is
 * marked sent whether or not a message went out.
 */
package app.guild;

import app.data.ShortValue;
import app.net.listener.BasePacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import app.ui.widget.Container;
import app.ui2.StyledShape;
import com.game.app.GameEngine;

final class SacrificeButtonAction
extends BasePacketHandler {
    final SacrificePanel panel;
    /**
     * Item id taken from SacrificePanel.sacrificeItemIds for the option this button belongs to.
     */
    short slot;

    public SacrificeButtonAction(SacrificePanel sacrificePanel, Container container, short slot) {
        super(container);
        this.panel = sacrificePanel;
        this.slot = slot;
    }

    @Override
    public final void handlePacket(Packet packet) {
        // The context is the container given to the constructor, and it must be a StyledShape or
        // this cast throws.
        StyledShape styledShape = (StyledShape)this.context;
        // Primary mode works as a one-shot guard: once it is cleared, later clicks send nothing
        // until something sets it again.
        if (styledShape.isPrimaryMode()) {
            styledShape.setPrimaryMode(false);
            NetMessage netMessage = NetMessage.createOutgoing((short)8230);
            ShortValue shortValue = new ShortValue();
            shortValue.setValue(this.slot);
            shortValue.enableValue();
            netMessage.writeBody(shortValue);
            GameEngine.getInstance().getScene().send(netMessage);
        }
        packet.markSent();
    }
}
