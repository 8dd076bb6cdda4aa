/*
 * Applies a boss update from the server to the boss panel. The message body is parsed into a
 * Preferences object. Each field it contains is copied to the matching widget and to the panel's
 * stored boss Options, so a later refreshBossInfo shows the same state. Absent fields leave things
 * as they were. Some values change name on the way: an update's depth becomes the boss kind that
 * drives the attack countdown, and its height becomes the boss depth.
 */
package app.boss;

import android.graphics.Rect;

import app.effect.RedRisingText;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import app.net.packet.error.ResponsePacket;
import app.net.listener.PacketHandler;
import app.settings.Preferences;
import com.game.app.GameEngine;
import com.valnorex.cmge.R;

final class BossUpdateListener implements PacketHandler{
    final BossPanel panel;
    
    BossUpdateListener(final BossPanel panel) {
        this.panel = panel;
    }
    
    @Override
    public final void handlePacket(final Packet packet){
        final NetMessage message = ((ResponsePacket)packet).message;
        final Preferences options = new Preferences();
        message.parseBody(options);
        
        if (options.hasLocked()){ 
            this.panel.boss.setLocked(options.isLocked());
            this.panel.bossActionButton.setChecked(options.isLocked());
        }
        
        /*血条*/
        if (options.hasTimeout()){
            this.panel.hpBar.setProgress(options.getTimeout());
            // As in refreshBossInfo, an HP value of 0 makes the boss attackable.
            this.panel.canAttack = (options.getTimeout() == 0);
        }
        if (options.hasValues() && this.panel.hpBar != null){
            final int[] getValues = options.getValues();
            // One red rising number per value appears at the bottom right of the HP bar, and
            // nothing is added while the bar is disabled. The adds happen under the list's lock,
            // which drawLayers also holds while drawing.
            if (this.panel.hpBar.isEnabled() && getValues != null){
                final Rect dest = this.panel.hpBar.getBounds();
                synchronized (this.panel.floatingEffects){
                    for (int i = 0; i < getValues.length; ++i){
                        this.panel.floatingEffects.add(new RedRisingText(new StringBuilder().append(getValues[i]).toString(), dest.right, dest.bottom));
                    }
                }
            }
        }
        
        if (options.hasWidth()){
            // Width drives the timer countdown and the rally button, which is enabled only for a
            // positive value.
            this.panel.boss.setWidth(options.getWidth());
            this.panel.bossTimerBar.setDuration((long)options.getWidth());
            this.panel.rallyButton.setEnabled((options.getWidth() > 0));
        }
        
        if (options.hasDepth()){
            this.panel.boss.setKind(options.getDepth());
            this.panel.bossAttackBar.setDuration((long)options.getDepth());
        }
        
        /*rank*/
        if (options.hasRank()){
            // Rank is in hundredths, so 1250 shows as 12.5. It is saved as the boss height, which
            // refreshBossInfo reads for the same label.
            final float rate = options.getRank() / 100.0f; 
            this.panel.bossInfoPanel.titleLabel.setText(
            	GameEngine.getInstance().getResourceString(R.string.wxol_boss_8_text) +
            	rate +
            	GameEngine.getInstance().getResourceString(R.string.wxol_boss_9_text)
            );
            this.panel.boss.setHeight(options.getRank());
        }
        
        /*血量*/
        if (options.hasMode()){
            this.panel.bossHpLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_boss_5_text)
                                                + (int)options.getMode() 
                                                + "%"
            );
            this.panel.boss.setMode(options.getMode());
        }
        
        /*等级*/
        if (options.hasWeight()){
            // The level is stored first, and the label then reads it back from the boss.
            this.panel.boss.setLevel(options.getWeight());
            this.panel.bossLevelLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_boss_6_text)
                                                    + (int)this.panel.boss.getLevel() 
                                                    + GameEngine.getInstance().getResourceString(R.string.wxol_boss_7_text)
            );
        }
        
        /*详情*/
        if (options.hasTags()){
        	final BossRankPanel info = this.panel.bossInfoPanel;
            // The details panel, which refreshBossInfo disables, is enabled as soon as rankings
            // arrive.
            if (!info.isVisible()){
            	info.setEnabled(true);
            }
            info.setRankings(options.getTags());
        }
        
        if (options.hasHeight()){
            this.panel.bossRewardBar.setDuration((long)options.getHeight());
            // The value is cast to short when it is stored as the boss depth.
            this.panel.boss.setDepth((short) options.getHeight());
        }
        // The packet is marked handled only after all present fields are applied.
        packet.markSent();
    }
}
