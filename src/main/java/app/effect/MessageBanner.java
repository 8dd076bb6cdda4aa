/*
 * Shows a one-line message with an outline, centred on the screen, for a set number of
 * milliseconds. show() ignores null or empty text; otherwise it adds a new banner to the
 * LayerManager's top screen level. Each drawFrame call measures the text against the layer bounds
 * and draws it centred horizontally, a third of the way down. It returns true once the wall clock
 * passes the expiry set at construction.
 */
package app.effect;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import app.layer.LayerManager;
import app.ui2.ScreenLevel;
import ui.layout2.Checkable;

public final class MessageBanner implements Checkable {

	private String text = null;
	private Paint strokePaint;
	private Paint fillPaint;
	private long expireTime = 0;

	public static final void show(String text, int duration) {
		if (text != null && text.length() > 0) {
			LayerManager.getInstance().addToLayer(new MessageBanner(text, duration), ScreenLevel.top);
		}
	}

	private MessageBanner(String text, int duration) {
		this.text = text;
		// The expiry is an absolute wall-clock time. For example, a duration of 2000 makes
		// drawFrame report done about two seconds after the banner is built.
		expireTime = System.currentTimeMillis() + duration;

		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		fillPaint.setTextSize(22);
		fillPaint.setColor(Color.WHITE);
		fillPaint.setStyle(Paint.Style.FILL);

		// Same text size as the fill, but drawn first as a 4-pixel stroke, so the white fill on
		// top leaves a dark green rim.
		strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setTextSize(22);
		strokePaint.setColor(0xFF044106);
		strokePaint.setStrokeWidth(4);
	}

	@Override
	public final boolean drawFrame(Canvas ctx) {
		if (ctx != null) {
			Rect bounds = LayerManager.getInstance().getBounds();
			// The baseline sits a third of the way down the bounds: top 0 and height 480 give 160.
			int baseY = bounds.top + bounds.height() / 3;
			Rect textBounds = new Rect();
			strokePaint.getTextBounds(text, 0, text.length(), textBounds);
			// Centring uses the stroke paint's measured width: centerX 400 and width 200 give
			// baseX 300.
			int baseX = bounds.centerX() - (textBounds.width() >> 1);
			ctx.drawText(text, baseX, baseY, strokePaint);
			ctx.drawText(text, baseX, baseY, fillPaint);
		}
		// Expiry is checked even when ctx is null, so a banner that never draws still finishes.
		return System.currentTimeMillis() > expireTime;
	}
}
