/*
 * Shows the resource text wxol_compose_8_text as a tooltip, anchored at the centre of the
 * container the handler was built with.
 */
package app.store2;

import android.graphics.Rect;

import app.layer.LayerManager;
import app.net.listener.BasePacketHandler;
import app.net.packet.Packet;
import app.ui.draw.ImageView2;
import app.ui.tooltip.TooltipManager;
import app.ui.widget.Container;
import app.ui2.RichTextLabel;
import com.game.app.GameEngine;
import com.valnorex.cmge.R;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;

/// 合成 手动提示
final class ComposeHintDialog extends BasePacketHandler {

	final ComposePanel panel;
	
	public ComposeHintDialog(ComposePanel panel, Container shopBaseActor) {
		super(shopBaseActor);
		this.panel = panel;
	}

	@Override
	public final void handlePacket(Packet out) {
		RichTextLabel label = new RichTextLabel(GameEngine.getInstance()
				.getResourceString(R.string.wxol_compose_8_text), 0xffffffff, 18);
		label.setPaddingLeft(160);
		label.setInsetAll(2);
		label.setFixedHeight();
		label.setForeground(ImageView2.create(R.drawable.theme_tip));

		Rect prect = this.context.getBounds();
		int prx = prect.centerX();
		int pry = prect.centerY();
		Rect rect = LayerManager.getInstance().getBounds();
		// The alignment depends on which half of the layer the anchor sits in. Example: with the
		// layer centre at (400, 240), a button centre of (600, 400) gives Right and Bottom, and
		// (100, 100) gives Left and Top. A tie on either axis picks Left or Top.
		HorizontalAlign h = prx > rect.centerX() ? HorizontalAlign.Right
				: HorizontalAlign.Left;
		VerticalAlign v = pry > rect.centerY() ? VerticalAlign.Bottom
				: VerticalAlign.Top;
		TooltipManager.getInstance().showAligned(label, prx, pry, h, v);
		out.markSent();
	}
}
