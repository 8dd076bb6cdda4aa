/*
 * Paints one server row in drawLayers from fields that ServerDialog.setServerData fills and from
 * static bitmaps that ServerDialog.loadBitmaps shares with every row and with ServerLegend. A null
 * bitmap is skipped, so rows still draw their text after recycleBitmaps.
 */
package arena.serverselect;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import app.ui.widget.Container;
import ui.layout2.HorizontalAlign;
import ui.layout2.TextPainter;
import ui.layout2.VerticalAlign;

/**
 * List row showing a server name, an optional badge, a status icon and the
 * player's level text. State is set by the parent dialog when the server
 * data is applied.
 */
final class ServerItem extends Container {
	int serverId;
	String serverName;
	/**
	 * The upper four bits decide the badge, and the lower four choose the levelIcons slot, which
	 * has four entries. For example, 0x03 draws the badge and icon 3, while 0x12 draws icon 2
	 * without a badge.
	 */
	byte flags;
	String detailText;
	static Bitmap badgeBitmap;
	static Bitmap[] levelIcons;
	static Bitmap selectedBitmap;
	static Bitmap normalBitmap;

	ServerItem() {
		this.setPadding(330, 65);
		this.setInsetAll(3);
	}

	@Override
	protected final void drawLayers(Canvas canvas) {
		Rect bounds = this.getClipBounds();
		// A pressed row uses selectedBitmap and any other row uses normalBitmap, each stretched
		// over the bounds.
		if (this.isPressed()) {
			if (selectedBitmap != null) {
				canvas.drawBitmap(selectedBitmap, null, bounds, null);
			}
		} else if (normalBitmap != null) {
			canvas.drawBitmap(normalBitmap, null, bounds, null);
		}

		if (badgeBitmap != null && this.flags >> 4 == 0) {
			canvas.drawBitmap(badgeBitmap, bounds.left, bounds.top, null);
		}

		if (levelIcons != null) {
			Bitmap icon = levelIcons[this.flags & 15];
			if (icon != null) {
				// The icon sits 10 pixels from the right edge and is centred vertically; a 65-high
				// row with a 25-high icon puts it 20 pixels below the top.
				int iconX = bounds.right - icon.getWidth() - 10;
				int iconY = bounds.top
						+ (bounds.height() - icon.getHeight() >> 1);
				canvas.drawBitmap(icon, iconX, iconY, null);
			}
		}

		int centerX = bounds.centerX();
		int centerY = bounds.centerY();
		// The name ends 5 pixels left of the centre and the detail text starts 10 pixels right of
		// it, so the gap between them stays fixed.
		TextPainter.drawOutlined(canvas, serverName,
				centerX - 5, centerY, HorizontalAlign.Right, VerticalAlign.Center,
				0xFF000000, 0xFFFFFFFF, 24);
		TextPainter.drawOutlined(canvas, detailText,
				centerX + 10, centerY, HorizontalAlign.Left, VerticalAlign.Center,
				0xFF000000, 0xFFFF8A00, 20);
	}
}
