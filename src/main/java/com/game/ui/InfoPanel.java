/*
 * Shows one combatant's full stats in a pop-up next to the side panel that was tapped. The seven
 * labels are created once in a centred column. showFor fills them from the battle packet held by
 * the owning BattleDialog and passes the panel to TooltipManager to display.
 */
package com.game.ui;

import android.graphics.Color;
import android.graphics.Rect;

import com.game.app.GameEngine;
import com.valnorex.cmge.R;
import app.ui.draw.ImageView2;
import app.ui.tooltip.TooltipManager;
import app.data.CharacterStats;
import app.ui2.ItemGroup;
import app.ui2.TextLabel;
import ui.layout.Arrangers;

final class InfoPanel extends ItemGroup {
    final BattleDialog owner;
    TextLabel nameLabel;
    TextLabel levelLabel;
    TextLabel sectLabel;
    TextLabel mpLabel;
    TextLabel attackLabel;
    TextLabel defenseLabel;
    TextLabel moveLabel;

    InfoPanel(BattleDialog battleDialog) {
        this.owner = battleDialog;
        setBackground(ImageView2.create(R.drawable.npcdialog_skin));
        setPaddingLeft(240);
        setInsetAll(10);
        setLayoutListener(Arrangers.CENTER_COLUMN);
        this.nameLabel = new TextLabel(" ", Color.WHITE, 20);
        this.nameLabel.setFixedSize();
        dispatchArrange(this.nameLabel);
        this.levelLabel = new TextLabel(" ", Color.WHITE, 20);
        this.levelLabel.setFixedSize();
        dispatchArrange(this.levelLabel);
        this.sectLabel = new TextLabel(" ", Color.WHITE, 20);
        this.sectLabel.setFixedSize();
        dispatchArrange(this.sectLabel);
        this.mpLabel = new TextLabel(" ", Color.WHITE, 20);
        this.mpLabel.setFixedSize();
        dispatchArrange(this.mpLabel);
        this.attackLabel = new TextLabel(" ", Color.WHITE, 20);
        this.attackLabel.setFixedSize();
        dispatchArrange(this.attackLabel);
        this.defenseLabel = new TextLabel(" ", Color.WHITE, 20);
        this.defenseLabel.setFixedSize();
        dispatchArrange(this.defenseLabel);
        this.moveLabel = new TextLabel(" ", Color.WHITE, 20);
        this.moveLabel.setFixedSize();
        dispatchArrange(this.moveLabel);
        // Set after the labels exist, so nameLabel's height is known. All seven labels use size
        // 20, so seven of that height plus 20 covers every row.
        setPaddingTop((this.nameLabel.getHeight() * 7) + 20);
    }

    /**
     * The owner's battle must be set, with payload and footer present; the panel listeners are
     * only installed in that case and are removed by reset. The left panel shows the payload and
     * the right the footer, and for the right the anchor x is moved left by this panel's own
     * width.
     */
    final void showFor(ItemGroup panel) {
        int centerX;
        CharacterStats stats;
        Rect rect = panel.getContentBounds();
        if (panel == this.owner.leftPanel) {
            stats = this.owner.battle.getPayload();
            centerX = rect.centerX();
        } else {
            stats = this.owner.battle.getFooter();
            centerX = rect.centerX() - getWidth();
        }
        this.nameLabel.setText(stats.getLabel());
        this.levelLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_battle_4_text) + ((int) stats.getLevel()) + GameEngine.getInstance().getResourceString(R.string.wxol_battle_5_text));
        this.sectLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_battle_6_text) + CharacterStats.sectNameFromMask((int) stats.getMode()));
        this.mpLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_battle_7_text) + stats.getMp());
        // The combined lines add two stats each, so getRes() 12 and getAgi() 8 show as 20; the
        // next two lines add getCrit()+getHit() and getBlock()+getDodge() the same way.
        this.attackLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_battle_8_text) + (stats.getRes() + stats.getAgi()));
        this.defenseLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_battle_9_text) + (stats.getCrit() + stats.getHit()));
        TextLabel textLabel = this.moveLabel;
        StringBuilder append = new StringBuilder().append(GameEngine.getInstance().getResourceString(R.string.wxol_battle_10_text));
        short dodge = stats.getDodge();
        textLabel.setText(append.append(stats.getBlock() + dodge).toString());
        TooltipManager.getInstance().showNear(this, centerX, rect.centerY());
    }
}
