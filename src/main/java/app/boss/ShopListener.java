/*
 * Click handler for the boss panel's rally button. It ignores the packet it receives and sends
 * outgoing message 13835, with no body written, through the current scene.
 */
package app.boss;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import com.game.app.GameEngine;

final class ShopListener implements PacketHandler{
    final BossPanel panel;
    
    ShopListener(final BossPanel panel) {
        this.panel = panel;
    }
    
    @Override
    public final void handlePacket(final Packet packet){
    	final NetMessage message = NetMessage.createOutgoing((short) 13835);
    	GameEngine.getInstance().getScene().send(message);
    }
}
