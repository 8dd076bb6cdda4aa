/*
 * A clickable marker in the meridian scene that draws one of three shared frame bitmaps, chosen by
 * its state, and shows its label when clicked.
 */
package app.meridian;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import app.ui.widget.Container;

final class MeridianHotspot extends Container {

	String label = null;

	/**
	 * 0 draws frameBitmap, 1 draws frameBitmapAlt and 2 draws frameBitmapDone;
	 * MeridianScene.setLabels assigns it.
	 */
	byte state = 0;

	MeridianHotspot() {
		setPadding(49, 50);
		setClickListener(new HotspotTipClick(this));
	}
	@Override
	protected final void drawLayers(Canvas canvas) {
		if (!MeridianScene.ready) {
			Rect rc=getContentBounds();
			Bitmap b;
			switch (state) {
			case 0:
				b = MeridianScene.frameBitmap;
				break;
			case 1:
				b = MeridianScene.frameBitmapAlt;
				break;
			case 2:
				b = MeridianScene.frameBitmapDone;
				break;
			default:
				b = null;
				assert false;
			}

			// Draws at the content area's top-left, so the shared bitmaps must already have been
			// loaded by MeridianScene.loadResources.
			canvas.drawBitmap(b, rc.left, rc.top, null);


		}
	}
}
