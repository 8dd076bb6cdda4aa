/*
 * Click handler for the bag's sort button. It registers the pair 8215 and 8216 with ActionManager,
 * then sends request 8215 with a Settings body holding opacity 1 and markPresent(1). Finally it
 * marks the click packet sent.
 */
package app.store2;

import app.model.Settings;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import com.game.app.GameEngine;
import com.game.ui.ActionManager;

final class SortBagListener implements PacketHandler
{
    final ShopPanel shop;
    
    SortBagListener(final ShopPanel shop) {
        this.shop = shop;
    }
    
    @Override
    public final void handlePacket(final Packet e)
    {
        ActionManager.addAction((short) 8215, (short) 8216);
        final Settings request = new Settings();
            request.setOpacity((byte)1);
            request.markPresent(1);
        final NetMessage message = NetMessage.createOutgoing((short) 8215);
            message.writeBody(request);
            GameEngine.getInstance().getScene().send(message);
        e.markSent();
    }
}
