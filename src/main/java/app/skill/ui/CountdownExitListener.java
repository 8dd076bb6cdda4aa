/*
 * Foreground element on the reward panel's exit button that draws nothing and closes the panel
 * when the countdown expires. It repeats BattleExitListener's teardown but has no packet to mark.
 */
package app.skill.ui;

import android.graphics.Canvas;

import com.game.ui.BattleDialog;

import app.ui.widget.Container;
import ui.layout2.Element2;
import game.battle.BattleScene;

final class CountdownExitListener extends Element2 {
    final BattleRewardPanel owner;

    CountdownExitListener(BattleRewardPanel panel) {
        super();
        owner = panel;
    }

    @Override
    public final void prepare() {
        super.prepare();
        // Closes the reward panel once the countdown has run out
        if (owner.exitButton.isEnabled() && owner.countdownBar.isExpired()) {
            // Disabled first so that later prepare calls fail the check and the teardown runs only
            // once. rewardData is read below before it is cleared.
            owner.exitButton.setEnabled(false);
            BattleRewardPanel.INSTANCE.detach3();
            BattleDialog.instance.mode = owner.rewardData.getKind();
            BattleDialog.instance.reset();
            BattleScene.release();
            owner.rewardData = null;
            BattleRewardPanel.rewardShown = true;
        }
    }

    @Override
    public final void draw(Canvas canvas, Container container) {
    }
}
