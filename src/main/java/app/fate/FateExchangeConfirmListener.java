/*
 * Runs after the exchange confirm dialog. It calls reset on the action's item, marks bit 2
 * present, writes the item as the body of a new outgoing message and sends it through the current
 * scene.
 */
package app.fate;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import com.game.app.GameEngine;

final  class FateExchangeConfirmListener implements PacketHandler {
    final FateExchangeAction action;
    
    FateExchangeConfirmListener(FateExchangeAction action) {
        super();
        this.action = action;
    }
    
    @Override
    public final void handlePacket(Packet packet) {
        NetMessage message = NetMessage.createOutgoing((short)16418);
        // The item shared with FateExchangeAction is changed in place before it is written.
        this.action.item.reset();
        this.action.item.markPresent(2);
        message.writeBody(this.action.item);
        GameEngine.getInstance().getScene().send(message);
    }
}
