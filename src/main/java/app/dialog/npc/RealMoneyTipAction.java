/*
 * Click handler for PlayerPanel's real-money button: it shows a tooltip with the full real-money
 * amount from the player record's getHeight, built the same way as the game-money tooltip.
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

final class RealMoneyTipAction
        implements PacketHandler {
    final PlayerPanel panel;

    RealMoneyTipAction(PlayerPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void handlePacket(Packet packet) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(GameEngine.getInstance().getResourceString(R.string.wxol_real_money_text));
        buffer.append(' ');
        buffer.append("@{#ffffff00}");
        // Exact amount, unlike the button, whose BlinkingText shows formatCount's abbreviated form
        // for values above 10000.
        buffer.append(PlayerState.INSTANCE.getPlayer().getHeight());
        Rect r = panel.realMoneyButton.getContentBounds();
        RichTextLabel rtt = new RichTextLabel(buffer.toString());
        rtt.setPaddingLeft(200);
        rtt.setMargin(5, 5, 5, 5);
        rtt.setFixedHeight();
        rtt.setForeground(ImageView2.create(R.drawable.npcdialog_skin));
        rtt.setTextColor(-1);
        rtt.setTextSize(16);
        // Placed 5 pixels past the button's right edge, at its bottom.
        TooltipManager.getInstance().showNear(rtt, r.right + 5, r.bottom);
        packet.markSent();
    }
}
