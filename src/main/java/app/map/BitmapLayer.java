/*
 * Map layer backed by a single bitmap. When the bitmap is narrower than the viewport, it is
 * stretched over the viewport bounds. Otherwise it is drawn shifted by the viewport offset inside
 * a temporary clip.
 */
package app.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Region;

final class BitmapLayer extends MapLayer {
	private Bitmap bitmap = null;
	private Rect bounds = new Rect();

	BitmapLayer(short id, Bitmap bitmap) {
		super(id);
		this.bitmap = bitmap;
		// Map width and height are never smaller than the view, so Viewport clamping never scrolls
		// past a small image.
		width = (short) bitmap.getWidth();
		if (width < Viewport.INSTANCE.viewWidth) {
			width = Viewport.INSTANCE.viewWidth;
		}
		height = (short) bitmap.getHeight();
		if (height < Viewport.INSTANCE.viewHeight) {
			height = Viewport.INSTANCE.viewHeight;
		}
	}

	@Override
	public final void draw(Canvas ctx) {
		Viewport viewport = Viewport.INSTANCE;
		if (bitmap != null) {
			if (viewport.viewWidth > bitmap.getWidth()) {
				ctx.drawBitmap(bitmap, null, viewport.bounds, null);
			} else {
				// Saves the current clip so it can be restored after drawing inside the viewport
				// rectangle.
				ctx.getClipBounds(bounds);
				ctx.clipRect(viewport.bounds, Region.Op.REPLACE);
				ctx.drawBitmap(bitmap, 0 - viewport.offsetX, 0 - viewport.offsetY, null);
				ctx.clipRect(bounds, Region.Op.REPLACE);
			}
		}
	}

	@Override
	public final void release() {
		bitmap = null;
	}

}
