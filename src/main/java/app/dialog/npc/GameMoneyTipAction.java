/*
 * Click handler for PlayerPanel's game-money button: it shows a tooltip with the full game-money
 * amount, read from the player record's getWidth, beside the button.
 */
package app.dialog.npc;

import android.graphics.Rect;

import com.valnorex.cmge.R;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.player.PlayerState;
import app.ui.draw.ImageView2;
import app.ui.tooltip.TooltipManager;
import app.ui2.RichTextLabel;
import com.game.app.GameEngine;

final class GameMoneyTipAction
        implements PacketHandler {
    final PlayerPanel panel;

    GameMoneyTipAction(PlayerPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void handlePacket(Packet packet) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(GameEngine.getInstance().getResourceString(R.string.wxol_game_money_text));
        buffer.append(' ');
        buffer.append("@{#ffffff00}");
        // The exact value is shown here, while the button itself shows the formatCount
        // abbreviation, so 25000 reads as 25000 rather than 2 plus the ten-thousand suffix.
        buffer.append(PlayerState.INSTANCE.getPlayer().getWidth());
        Rect r = panel.gameMoneyButton.getContentBounds();
        RichTextLabel rtt = new RichTextLabel(buffer.toString());
        rtt.setPaddingLeft(200);
        rtt.setMargin(5, 5, 5, 5);
        rtt.setFixedHeight();
        rtt.setForeground(ImageView2.create(R.drawable.npcdialog_skin));
        rtt.setTextColor(-1);
        rtt.setTextSize(16);
        // Anchored 5 pixels right of the button's right edge, level with its bottom.
        TooltipManager.getInstance().showNear(rtt, r.right + 5, r.bottom);
        packet.markSent();
    }
}
