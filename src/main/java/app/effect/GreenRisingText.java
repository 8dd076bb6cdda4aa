package app.effect;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import ui.layout2.Checkable;

/**
 * Rising text effect; each call draws one frame 1 pixel higher and reports done after 102 frames,
 * when elapsed passes 100.
 */
public final class GreenRisingText implements Checkable {
	
	private int x;
	private int baseY;
	private String text = null;
	private Paint paint = null;
	private int elapsed = 0;

	public GreenRisingText(String txt, int x, int y) {
		this.text = txt;
		this.x = x;
		this.baseY = y;
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.GREEN);
		paint.setTextSize(18f);
	}
	
	@Override
	public final boolean drawFrame(Canvas ctx) {
		ctx.drawText(text, x, baseY - elapsed, paint);
		// Post-increment compares the old value, so the last frame drawn is at 101 pixels above
		// the base.
		return elapsed++ > 100;
	}

}
