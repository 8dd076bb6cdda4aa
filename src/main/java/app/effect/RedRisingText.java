package app.effect;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import ui.layout2.Checkable;

/**
 * Rising text effect; each call draws one frame 2 pixels higher and reports done after 51 frames,
 * when the offset passes 100.
 */
public final class RedRisingText implements Checkable {
	
	private int x;
	private int baseY;
	private String text = null;
	private Paint paint = null;
	private int scrollOffset = 0;

	public RedRisingText(String txt, int x, int y) {
		this.text = txt;
		this.x = x;
		this.baseY = y;
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.RED);
		paint.setTextSize(22f);
	}
	
	@Override
	public final boolean drawFrame(Canvas ctx) {
		ctx.drawText(text, x, baseY - scrollOffset, paint);
		scrollOffset += 2;
		return scrollOffset > 100;
	}

}
