/*
 * Handles message 13830 for the boss panel. It calls SpriteManager.markFirstReady, marks the boss
 * attackable so AttackListener only shows its message, and marks the packet sent.
 */
package app.boss;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import game.scene.SpriteManager;

final class ClearBossListener implements PacketHandler{
	final BossPanel bossPanel;
    
    ClearBossListener(final BossPanel panel) {
        this.bossPanel = panel;
    }
    
    @Override
    public final void handlePacket(final Packet e){
        SpriteManager.instance.markFirstReady();
        this.bossPanel.canAttack = true;
        e.markSent();
    }
}
