/*
 * Runs when the boss panel's action checkbox is checked. It ignores the packet it receives and
 * sends outgoing message 13833, with no body written, through the current scene.
 */
package app.boss;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import com.game.app.GameEngine;

final class RallyListener implements PacketHandler{
    final BossPanel panel;
    
    RallyListener(final BossPanel panel) {
        this.panel = panel;
    }
    
    @Override
    public final void handlePacket(final Packet e){
    	final NetMessage message = NetMessage.createOutgoing((short) 13833);
    	GameEngine.getInstance().getScene().send(message);
    }
}
