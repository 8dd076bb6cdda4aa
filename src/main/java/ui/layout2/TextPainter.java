/*
 * Static helpers that draw a string on a canvas and return a width in pixels. The string is placed
 * at a point by a horizontal and a vertical alignment. drawAligned positions the text from font
 * metrics, while drawOutlined and drawAlignedWith position it from the tight bounds of the glyphs
 * themselves. Three static paints are shared by every call; calls that change a text size restore
 * it afterwards, but color and style stay as last set.
 */
package ui.layout2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * 文本绘制工具类
 */
public final class TextPainter {

	private static Paint	textPaint = new Paint(Paint.ANTI_ALIAS_FLAG), fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG), outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public static final int drawAligned(final Canvas c, String text, int x, int y, HorizontalAlign h, VerticalAlign v, int color, int size) {
		final float oldSize = textPaint.getTextSize();
		int width, height, descent;

		textPaint.setTextSize(size);
		textPaint.setColor(color);

		width = (int) textPaint.measureText(text);
		Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
		// Height is the full font box. For example, with top -20 and bottom 5, height is 25 and
		// descent is 5.
		height = fm.bottom - fm.top;
		descent = fm.bottom;

		switch (h) {
		case Center:
			x -= width >> 1;
			break;

		case Right:
			x -= width;
			break;
		}

		// Moves y from the anchor to the baseline. With the numbers above, Top adds 20, Center
		// adds 12 - 5 = 7, and Bottom subtracts 5.
		switch (v) {
		case Bottom:
			y -= descent;
			break;
		case Center:
			y += (height >> 1) - descent;
			break;
		case Top:
			y += height - descent;
			break;
		}

		c.drawText(text, x, y, textPaint);
		textPaint.setTextSize(oldSize);

		return width;
	}

	public static final int drawOutlined(final Canvas c, final String text, int x, int y, HorizontalAlign h, VerticalAlign v, int color1, int color2, int size) {
		final float oldSize = fillPaint.getTextSize();
		int width;
		final Rect bound = new Rect();

		fillPaint.setTextSize(size);
		fillPaint.setColor(color2);
		fillPaint.setStyle(Paint.Style.FILL);

		outlinePaint.setTextSize(size);
		outlinePaint.setStyle(Paint.Style.STROKE);
		outlinePaint.setColor(color1);
		outlinePaint.setStrokeWidth(4);

		fillPaint.getTextBounds(text, 0, text.length(), bound);
		width = bound.width();

		// The stroke is drawn first so the fill painted over it hides the inner half of the
		// 4-pixel outline.
		drawAlignedWith(c, text, x, y, h, v, outlinePaint);
		drawAlignedWith(c, text, x, y, h, v, fillPaint);

		fillPaint.setTextSize(oldSize);
		outlinePaint.setTextSize(oldSize);

		return width + 2;
	}

	/**
	 * @return 文本长度（像素点）
	 */
	public static final int drawAlignedWith(final Canvas c, String text, int x, int y, HorizontalAlign h, VerticalAlign v, Paint p) {
		final Rect bound = new Rect();
		int width;

		p.getTextBounds(text, 0, text.length(), bound);
		width = bound.width();

		switch (h) {
		case Center:
			x -= width >> 1;
			break;

		case Right:
			x -= width;
			break;
		}

		// The glyph bounds depend on the actual characters. Top moves the baseline down by the
		// bounds height and Center by half of it, while Bottom leaves y as the baseline.
		switch (v) {
		case Top:
			y += bound.height();
			break;
		case Center:
			y += bound.height() >> 1;
			break;
		}

		c.drawText(text, x, y, p);

		return width;
	}

	public static final void resetTextSize() {
		textPaint.setTextSize(16);
	}

	/**
	 * 以 16 号字绘制文本，使文本顶部大致对齐至 y
	 */
	public static final void drawTextTop(final Canvas canvas, final String str, final int x, final int y, final int color) {
		final float old = textPaint.getTextSize();
		textPaint.setTextSize(16);
		textPaint.setColor(color);

		final Rect rect = new Rect();
		textPaint.getTextBounds(str, 0, str.length(), rect);

		// The top lands only roughly at y, because the bounds height also includes any descender
		// below the baseline.
		canvas.drawText(str, x, y + rect.height(), textPaint);
		textPaint.setTextSize(old);
	}

}
