/*
 * Handles a tap on the boss panel's attack button. If the boss can already be attacked, it only
 * shows a dialog. Otherwise it reads the next fight result from the boss options, may raise the
 * shown percentage, and reports the attempt to the server with message 13827.
 */
package app.boss;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import app.player.PlayerState;
import app.actor.GameScreen;
import app.ui2.Dialogs;
import com.game.app.GameEngine;
import com.valnorex.cmge.R;

final class AttackListener implements PacketHandler{
    final BossPanel panel;
    
    AttackListener(final BossPanel panel) {
        this.panel = panel;
    }
    
    @Override
    public final void handlePacket(final Packet packet){
    	/*已可攻打*/
        if (this.panel.canAttack){
            Dialogs.showMessage(GameEngine.getInstance().getResourceString(R.string.wxol_boss_10_text));
        }
        else {
            // getMode() is the percentage shown on bossHpLabel, and an attack only goes on while
            // it is under 100.
            int rate = this.panel.boss.getMode();
            if (rate < 100){ /*< 100%*/
                if(PlayerState.INSTANCE.getPlayer().getDepth() < 500){
                	GameScreen.getInstance().showFloatingText(GameEngine.getInstance().getResourceString(R.string.wxol_boss_11_text));
                }
                else{
                	/*战斗结果 */
                    final byte result = this.panel.boss.getData()[this.panel.attackCount++];
                    if(result == 1){
                    	
                    	GameScreen.getInstance().showFloatingText(GameEngine.getInstance().getResourceString(R.string.wxol_boss_12_text));
                        // Each win adds 20, so 60 becomes 80 and the label reads 80%. A value of
                        // 90 becomes 110, which fails the under-100 check on the next tap.
                        rate += 20;
                        this.panel.boss.setMode((byte)rate);
                        this.panel.bossHpLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_boss_5_text)
                                                            + rate 
                                                            + "%"
                        );
                    }
                    else{
                    	GameScreen.getInstance().showFloatingText(GameEngine.getInstance().getResourceString(R.string.wxol_boss_13_text));
                    }
                    
                    // This is sent after both a win and a loss, but not when the depth check stops
                    // the attack.
                    final NetMessage message = NetMessage.createOutgoing((short) 13827);
                    GameEngine.getInstance().getScene().send(message);
                }
            }
        }
    }
}
