package arena.serverselect;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import app.ui.widget.Container;

/**
 * Bottom bar drawing each status icon next to its label.
 */
final class ServerLegend extends Container {
	@Override
	protected final void drawLayers(Canvas canvas) {
		Rect bounds = this.getClipBounds();
		int centerY = bounds.centerY();
		int x = bounds.left;
		if (ServerItem.levelIcons != null) {
			Paint whitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			whitePaint.setColor(Color.WHITE);
			whitePaint.setTextSize(24.0F);
			Paint.FontMetricsInt metrics = whitePaint.getFontMetricsInt();
			// This offset puts the text baseline so the glyphs sit centered on centerY.
			int textOffset = (metrics.bottom - metrics.top >> 1)
					- metrics.bottom;

			// Relies on statusNames and levelIcons both having four entries; the label at index i
			// describes icon i.
			for (int tier = 0; tier < ServerDialog.statusNames.length; ++tier) {
				Bitmap icon = ServerItem.levelIcons[tier];
				if (icon != null) {
					canvas.drawBitmap(icon, x, centerY - (icon.getHeight() >> 1),
							null);
					// Each label starts 5 pixels after its icon, and the next icon starts 10
					// pixels after the label.
					x += 5 + icon.getWidth();
					canvas.drawText(ServerDialog.statusNames[tier], x,
							centerY + textOffset, whitePaint);
					x = (int) (x + (10.0F + whitePaint
							.measureText(ServerDialog.statusNames[tier])));
				}
			}
		}
	}
}
