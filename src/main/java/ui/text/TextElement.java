/*
 * An element that draws one line of text inside its host Container's content bounds, with an
 * optional outline stroke beneath it. measure caches width, height and descent from the paint.
 * Each setter that changes the text or its size calls measure again, so the alignment in draw uses
 * current numbers. draw turns the alignment into a baseline point and paints the stroke first,
 * then the fill.
 */
package ui.text;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import app.ui.widget.Container;
import ui.layout2.Element2;

/**
 * <p>
 * 名称：TextElement.java
 * </p>
 * <p>
 * 描述：文本\描边文本
 * </p>
 */
public final class TextElement extends Element2 {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * This is the bottom of the font box below the baseline; draw subtracts it to move from the
     * box bottom to the baseline.
     */
    private int descent;
    private String text = null;
    private boolean outlined;
    private byte strokeWidth = 4;
    private int strokeColor = Color.BLACK;
    private final int defaultColor = Color.BLACK;

    public TextElement() {
        this("text");
    }

    public TextElement(String text) {
        this(text, (byte) 0);
    }

    public TextElement(String text, byte textSize) {
        this.paint.setColor(Color.WHITE);
        this.text = text;

        this.measure();

        // After construction the size is 16, and the measure call that follows supplies the
        // metrics used for layout.
        this.paint.setTextSize(16f);
        this.measure();
    }

    private final void measure() {
        Paint.FontMetricsInt fm = this.paint.getFontMetricsInt();
        this.height = fm.bottom - fm.top;
        this.descent = fm.bottom;
        // Adding 0.5 before the int cast rounds the width to the nearest pixel.
        this.width = (int) (this.paint.measureText(this.text) + 0.5);
    }

    public final void setColor(int color) {
        this.paint.setColor(color);
    }

    @Override
    public final void draw(Canvas canvas, Container host) {

        final Rect hostRect = host.getContentBounds();
        // Empty content bounds draw nothing.
        if (!hostRect.isEmpty()) {
            int x = 0, y = 0;

            switch (this.horizontalAlign) {
            case Left:
                x = hostRect.left;
                break;
            case Center:
                x = (hostRect.left + hostRect.right - this.width) >> 1;
                break;
            case Right:
                x = hostRect.right - this.width;
                break;
            }

            // y is first the bottom of the font box. For example, with content top 0, bottom 100,
            // height 25 and descent 5, Center gives 125 >> 1 = 62, then 62 - 5 = 57 as the
            // baseline.
            switch (this.verticalAlign) {
            case Top:
                y = hostRect.top + this.height;
                break;
            case Center:
                y = (hostRect.top + hostRect.bottom + this.height) >> 1;
                break;
            case Bottom:
                y = hostRect.bottom;
                break;
            }

            y -= this.descent;

            // 绘制描边
            if (this.outlined) {
                // A new stroke paint is built on every draw at the fill paint's size, so the
                // stroke settings never alter the fill paint.
                final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                strokePaint.setTextSize(this.paint.getTextSize());
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setColor(this.strokeColor);
                strokePaint.setStrokeWidth(this.strokeWidth);
                canvas.drawText(this.text, x, y, strokePaint);
            }

            // Drawn after the stroke, so the fill covers the stroke's inner half.
            canvas.drawText(this.text, x, y, this.paint);
        }
    }

    public final void setText(String text) {
        this.text = text;
        this.measure();
    }

    public final void setOutlined(boolean outlined) {
        this.outlined = outlined;
    }

    public final String getText() {
        return this.text;
    }

    public final void setStrokeColor(int color) {
        this.strokeColor = color;
    }

    public final void setStrokeWidth(int width) {
        // The width is stored as a byte, so values above 127 wrap; for example, 200 becomes -56.
        this.strokeWidth = (byte) width;
    }

    public final void underline() {
        // Underlining leaves the cached metrics unchanged, so measure is not called.
        this.paint.setUnderlineText(true);
    }

    public final void setTextSize(int size) {
        this.paint.setTextSize(size);
        this.measure();
    }

}
