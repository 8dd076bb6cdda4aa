package app.grow;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import ui.layout2.Element2;
import app.ui.widget.Container;

/**
 * Draws one of the five slot cells using the pane's current descriptor.
 */
final class SlotDrawer extends Element2{
	private int slotIndex;
	private GrowPane owner;

	SlotDrawer(GrowPane pane, int index) {
		this.slotIndex = index;
		this.owner = pane;
	}
	

	@Override
	public final void draw(Canvas canvas, Container container) {
		if (this.owner.currentInfo == null) {
			return;
		}
		// Each type owns a block of five images. Example: type 2, slot 3 gives 3 + (2-1)*5 = 8. A
		// type of 0 gives a negative index, which the check below also rejects.
		int bitmapIndex = this.slotIndex + (this.owner.currentInfo.getType() - 1) * 5;
		Rect bounds = container.getBounds();
		// The slot equal to getMode() gets a red stroked outline (-65536 is 0xFFFF0000).
		if (this.slotIndex == this.owner.currentInfo.getMode()) {
			Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			borderPaint.setStyle(Paint.Style.STROKE);
			borderPaint.setColor(-65536);
			canvas.drawRect(bounds, borderPaint);
		}
		// An index outside the image array draws no bitmap instead of throwing.
		if (bitmapIndex >= 0 && bitmapIndex < FieldScreen.instance.numberBitmaps.length) {
			Bitmap cargoImage = FieldScreen.instance.numberBitmaps[bitmapIndex];
			if (cargoImage != null) {
				canvas.drawBitmap(cargoImage, (Rect) null, bounds, (Paint) null);
			}
		}
	}
}
