/*
 * Shown from the first ComposePanel button when switch 70 is off. It displays wxol_compose_7_text
 * as a tooltip at the centre of that button.
 */
package app.store2;

import android.graphics.Rect;

import app.net.listener.BasePacketHandler;
import app.net.packet.Packet;
import app.layer.LayerManager;
import app.ui.draw.ImageView2;
import app.ui.tooltip.TooltipManager;
import app.ui.widget.Container;
import app.ui2.RichTextLabel;
import com.game.app.GameEngine;
import com.valnorex.cmge.R;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;

/// 自动合成 提示
final class ComposeTipDialog extends BasePacketHandler {
	
	final ComposePanel panel;
	
	public ComposeTipDialog(ComposePanel panel, Container shopBaseActor) {
		super(shopBaseActor);
		this.panel = panel;
	}

	@Override
	public final void handlePacket(Packet out) {
		RichTextLabel label = new RichTextLabel(GameEngine.getInstance()
				.getResourceString(R.string.wxol_compose_7_text), 0xffffffff, 18);
		label.setPaddingLeft(160);
		label.setInsetAll(4);
		label.setFixedHeight();
		label.setForeground(ImageView2.create(R.drawable.theme_tip));

		Rect prect = context.getBounds();
		int prx = prect.centerX();
		int pry = prect.centerY();
		Rect rect = LayerManager.getInstance().getBounds();
		// Picks Right when the anchor lies right of the layer's centre, and Bottom when it lies
		// below it. Example: with the layer centre at (400, 240) and a button centre of (300,
		// 420), 300 is not past 400 so Left is chosen, and 420 is past 240 so Bottom is chosen.
		HorizontalAlign h = prx > rect.centerX() ? HorizontalAlign.Right
				: HorizontalAlign.Left;
		VerticalAlign v = pry > rect.centerY() ? VerticalAlign.Bottom
				: VerticalAlign.Top;
		TooltipManager.getInstance().showAligned(label, prx, pry, h, v);
		out.markSent();
	}
}
