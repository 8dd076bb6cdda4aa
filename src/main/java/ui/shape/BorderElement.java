/*
 * An element that draws straight lines, in one color and stroke width, along the edges of its host
 * Container's bounds that a bitmask selects.
 */
package ui.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import app.ui.widget.Container;
import ui.layout2.Element2;

public final class BorderElement extends Element2 {

	// 边框位掩码：1 左，2 上，4 右，8 下
	private byte				borderMask;
	private int					color, strokeWidth;

	public BorderElement() {
		// Mask 10 is 2 | 8, so the default draws the top and bottom edges in color -1 with a
		// 2-pixel stroke.
		this(-1, 2, 10);
	}

	public BorderElement(int color, int stroke, int mask) {
		this.borderMask = (byte) mask;
		this.color = color;
		this.strokeWidth = stroke;
	}

	@Override
	public final void draw(final Canvas canvas, final Container host) {
		final Rect rect = host.getBounds();
		Paint paint = new Paint();

		paint.setColor(this.color);
		paint.setStrokeWidth(this.strokeWidth);

        // Each bit is tested on its own, so any combination of edges, from none to all four, is
        // drawn. Each stroke is centered on its bound edge.
        if ((this.borderMask & 1) != 0) {
			canvas.drawLine(rect.left, rect.top, rect.left, rect.bottom, paint);
		}
		if ((this.borderMask & 2) != 0) {
			canvas.drawLine(rect.left, rect.top, rect.right, rect.top, paint);
		}
        if ((this.borderMask & 4) != 0) {
			canvas.drawLine(rect.right, rect.top, rect.right, rect.bottom, paint);
		}
        if ((this.borderMask & 8) != 0) {
			canvas.drawLine(rect.left, rect.bottom, rect.right, rect.bottom, paint);
		}
	}
}
