/*
 * Runs when the boss timer countdown finishes and disables the rally button. Otherwise that
 * button's enabled state follows the timer width.
 */
package app.boss;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class CloseInfoListener implements PacketHandler
{
	final BossPanel panel;
    
    CloseInfoListener(final BossPanel panel) {
        this.panel = panel;
    }
    
    @Override
    public final void handlePacket(final Packet e){
        this.panel.rallyButton.setEnabled(false);
    }
}
