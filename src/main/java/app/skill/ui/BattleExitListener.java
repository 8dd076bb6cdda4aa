/*
 * Click handler shared by the reward panel's close and confirm buttons; it runs the same teardown
 * as the countdown expiry in CountdownExitListener and also marks the packet sent.
 */
package app.skill.ui;

import com.game.ui.BattleDialog;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import game.battle.BattleScene;

final class BattleExitListener implements PacketHandler {
    final BattleRewardPanel owner;

    BattleExitListener(BattleRewardPanel panel) {
        owner = panel;
    }

    @Override
    public final void handlePacket(Packet packet) {
        // Closes the reward panel and hands the reward kind back to the battle dialog
        BattleRewardPanel.INSTANCE.detach3();
        BattleDialog.instance.mode = owner.rewardData.getKind();
        BattleDialog.instance.reset();
        BattleScene.release();
        // Cleared only after its kind was read above; clearing it first would make getKind() throw
        // a NullPointerException.
        owner.rewardData = null;
        BattleRewardPanel.rewardShown = true;
        packet.markSent();
    }
}
