package app.meridian;

import android.graphics.Rect;

import com.valnorex.cmge.R;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.ui.draw.ImageView2;
import app.ui.tooltip.TooltipManager;
import app.ui2.RichTextLabel;

/**
 * Shows the hotspot label near its centre, but only for a non-empty label and not during the ready
 * animation.
 */
final class HotspotTipClick implements PacketHandler {
	final MeridianHotspot hotspot;

	HotspotTipClick(MeridianHotspot hotspot) {
		this.hotspot = hotspot;
	}
	@Override
	public final void handlePacket(Packet packet) {
		if (hotspot.label != null && hotspot.label.length() > 0 && !MeridianScene.ready) {
			RichTextLabel text = new RichTextLabel(hotspot.label);
			text.setPadding(5);
			// Tooltip text wraps at 200 wide.
			text.setPaddingLeft(200);
			text.setBackground(ImageView2.create(R.drawable.theme_tip));
			Rect rc = hotspot.getBounds();
			TooltipManager.getInstance().showNear(text, rc.centerX(), rc.centerY());
		}
	}
}
