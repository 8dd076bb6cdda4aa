/*
 * Refreshes one of the boss panel's two money labels when a player event arrives. Both labels are
 * bound to this one handler, so the event detail, not the label, decides which text changes.
 * Details other than 4096 and 4097 are ignored, and each value is formatted through
 * PlayerPanel.formatCount.
 */
package app.boss;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.player.PlayerState;
import app.refs.ClassRefZero;
import app.ui.overlay.BlinkingText;
import app.dialog.npc.PlayerPanel;

final class SkillListener implements PacketHandler{
    
	final BossPanel panel;
    
    SkillListener(final BossPanel panel) {
        this.panel = panel;
    }
    
    @Override
    public final void handlePacket(final Packet packet){
        switch (((ClassRefZero)packet).detail){
            // Event 4096 updates gameMoneyLabel from getWidth(), and 4097 updates realMoneyLabel from
            // getHeight().
            case 4096:{
                ((BlinkingText)this.panel.gameMoneyLabel.getBackground()).setText(PlayerPanel.formatCount(PlayerState.INSTANCE.getPlayer().getWidth()));
                break;
            }
            case 4097:{
                ((BlinkingText)this.panel.realMoneyLabel.getBackground()).setText(PlayerPanel.formatCount(PlayerState.INSTANCE.getPlayer().getHeight()));
                break;
            }
        }
    }
}
