/*
 * Click handler for the boss panel's first action button. It ignores the packet it receives and
 * sends outgoing message 13832, with no body written, through the current scene.
 */
package app.boss;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import com.game.app.GameEngine;

final class HelpListener implements PacketHandler{
    final BossPanel panel;
    
    HelpListener(final BossPanel panel) {
        this.panel = panel;
    }
    
    @Override
    public final void handlePacket(final Packet packet){
    	final NetMessage message = NetMessage.createOutgoing((short) 13832);
    	GameEngine.getInstance().getScene().send(message);
    }
}
