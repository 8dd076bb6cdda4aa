/*
 * Draws a rounded rectangle over the container's whole bounds, with an optional fill and an
 * optional outline; a colour of 0 turns either part off. The no-argument form draws only an
 * outline, with a 3-pixel stroke. The two-colour form uses a 1-pixel stroke.
 */
package app.ui.overlay;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import app.ui.widget.Container;
import ui.layout2.Element2;

public final class RoundRectBox extends Element2 {
    private int strokeColor;
    private int fillColor;
    private Paint paint = new Paint();

    public RoundRectBox() {
        this.fillColor = 0;
        this.strokeColor = -256;
        this.paint.setStrokeWidth(3.0f);
    }

    public RoundRectBox(int fillColor, int strokeColor) {
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
        this.paint.setStrokeWidth(1.0f);
    }

    @Override
    public final void draw(Canvas g, Container container) {
        // Uses the full bounds rather than the content bounds that the other overlay elements use.
        Rect box = container.getBounds();
        RectF rect = new RectF(box);
        if (this.fillColor != 0) {
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setColor(this.fillColor);
            g.drawRoundRect(rect, 2.0f, 2.0f, this.paint);
        }
        if (this.strokeColor != 0) {
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setColor(this.strokeColor);
            // The outline rect is pulled in by one pixel on the right and bottom edges.
            g.drawRoundRect(new RectF(box.left, box.top, box.right - 1, box.bottom - 1), 2.0f, 2.0f, this.paint);
        }
    }
}
