/*
 * Runs when the boss panel's action checkbox is unchecked. It ignores the packet it receives and
 * sends outgoing message 13834, with no body written, through the current scene.
 */
package app.boss;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import com.game.app.GameEngine;

final class RetreatListener implements PacketHandler{
    final BossPanel panel;
    
    RetreatListener(final BossPanel panel) {
        this.panel = panel;
    }
    
    @Override
    public final void handlePacket(final Packet packet){
    	final NetMessage message = NetMessage.createOutgoing((short) 13834);
    	GameEngine.getInstance().getScene().send(message);
    }
}
