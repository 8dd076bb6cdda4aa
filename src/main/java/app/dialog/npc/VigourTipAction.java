/*
 * Click handler for the vigour label that shows a tooltip with a fixed resource message; it reads
 * no player data, so the text is the same at any vigour level.
 */
package app.dialog.npc;

import android.graphics.Rect;

import com.valnorex.cmge.R;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.ui.draw.ImageView2;
import app.ui.tooltip.TooltipManager;
import app.ui2.RichTextLabel;
import com.game.app.GameEngine;

final class VigourTipAction
        implements PacketHandler {
    final PlayerPanel panel;

    VigourTipAction(PlayerPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void handlePacket(Packet packet) {
        StringBuffer tips = new StringBuffer();
        tips.append(GameEngine.getInstance().getResourceString(R.string.wxol_vigour_no_enought_text));
        Rect r = panel.vigourLabel.getContentBounds();
        RichTextLabel rtt = new RichTextLabel(tips.toString());
        rtt.setPaddingLeft(200);
        rtt.setMargin(5, 5, 5, 5);
        rtt.setFixedHeight();
        rtt.setForeground(ImageView2.create(R.drawable.npcdialog_skin));
        rtt.setTextColor(-1);
        rtt.setTextSize(16);
        // Offset 10 pixels right of and below the label's bounds, further out than the 5-pixel
        // offset the money tooltips use.
        TooltipManager.getInstance().showNear(rtt, r.right + 10, r.bottom + 10);
        packet.markSent();
    }
}
