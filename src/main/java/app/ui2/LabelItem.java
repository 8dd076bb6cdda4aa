/*
 * Draws a CheckBox: a square box as tall as the text, filled with the checked or unchecked bitmap
 * or, when there is none, a drawn outline, followed by the label text. draw uses the width, height
 * and descent that measure computes, so measure must run after text or textSize changes.
 */
package app.ui2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import app.ui.widget.Container;
import ui.layout2.Element2;
import ui.layout2.VerticalAlign;

final class LabelItem extends Element2 {
	Bitmap uncheckedBitmap = null;
	Bitmap checkedBitmap = null;
	String text = null;
	int textSize;
	int textColor;
	int descent;
	boolean outlined;

	LabelItem() {
		this.setVerticalAlign(VerticalAlign.Center);
	}

	@Override
	public final void draw(Canvas canvas, Container container) {
		CheckBox checkBox = (CheckBox)container;
		Rect bounds = checkBox.getContentBounds();
		// A new paint for each draw, set from textSize and textColor, draws both the box and the
		// text.
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize((float)this.textSize);
		paint.setColor(this.textColor);
		int x;
		switch(this.horizontalAlign) {
		case Center:
			// This centres the full box-plus-text width: bounds from 0 to 200 with a width of 76
			// give 62.
			x = (bounds.left + bounds.right - this.width >> 1) + 0;
			break;
		case Left:
			x = bounds.left + 0;
			break;
		case Right:
			x = bounds.right - this.width + 0;
			break;
		default:
			x = 0;
		}

		int baseline;
		switch(this.verticalAlign) {
		case Center:
			baseline = (bounds.top + bounds.bottom + this.height >> 1) + 0;
			break;
		case Top:
			baseline = bounds.top + this.height + 0;
			break;
		case Bottom:
			baseline = bounds.bottom + 0;
			break;
		default:
			baseline = 0;
		}

		// square box on the left, sized to the text height
		Rect box = new Rect(x, baseline - this.height, x + this.height, baseline);
		if(checkBox.isChecked()) {
			if(this.checkedBitmap != null) {
				Rect source = new Rect(0, 0, this.checkedBitmap.getWidth(), this.checkedBitmap.getHeight());
				canvas.drawBitmap(this.checkedBitmap, source, box, paint);
			} else {
				paint.setStyle(Paint.Style.STROKE);
				canvas.drawRect(box, paint);
				box.left += 2;
				box.top += 2;
				box.right -= 2;
				box.bottom -= 2;
				paint.setStyle(Paint.Style.FILL);
				canvas.drawRect(box, paint);
			}
		} else if(this.uncheckedBitmap != null) {
			Rect source = new Rect(0, 0, this.uncheckedBitmap.getWidth(), this.uncheckedBitmap.getHeight());
			canvas.drawBitmap(this.uncheckedBitmap, source, box, paint);
		} else {
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawRect(box, paint);
		}

		// The text starts 2 px after the box.
		x += this.height + 2;
		if(this.outlined) {
			// Black 4 px stroke under the label text, as TextElement draws its outline.
			Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
			stroke.setTextSize((float)this.textSize);
			stroke.setStyle(Paint.Style.STROKE);
			stroke.setColor(0xFF000000);
			stroke.setStrokeWidth(4.0F);
			canvas.drawText(this.text, (float)x, (float)(baseline - this.descent), stroke);
		}
		canvas.drawText(this.text, (float)x, (float)(baseline - this.descent), paint);
	}

	/**
	 * Height and descent come from the font metrics. Width is the text width plus 0.5 for
	 * rounding, 2 for the gap, and the box side, so height 24 and text width 50.3 give 52 + 24 =
	 * 76.
	 */
	final void measure() {
		Paint paint;
		(paint = new Paint()).setTextSize((float)this.textSize);
		Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
		this.height = metrics.bottom - metrics.top;
		this.descent = metrics.bottom;
		this.width = (int)((double)paint.measureText(this.text) + 2.5D) + this.height;
	}
}
