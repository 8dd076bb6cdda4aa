/*
 * Confirm handler that GridUnlockHelper creates only when the player can pay. It sends request
 * 8297 with a Settings body carrying the target slot index as shade and the grid type as opacity,
 * with markPresent(3). The price is not part of the request.
 */
package app.store2;

import app.model.Settings;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import com.game.app.GameEngine;

final class UnlockGridListener implements PacketHandler
{
	byte gridType;
	byte gridIndex;
    
    UnlockGridListener(final byte gridType, final byte gridIndex) {
        this.gridType = gridType;
        this.gridIndex = gridIndex;
    }    
    
    @Override
    public final void handlePacket(final Packet e)
    {
    	final Settings request = new Settings();
    	request.setShade(this.gridIndex);
    	request.setOpacity(this.gridType);
    	request.markPresent(3);
        final NetMessage message = NetMessage.createOutgoing((short) 8297);
        message.writeBody(request);
        GameEngine.getInstance().getScene().send(message);
    }
}
