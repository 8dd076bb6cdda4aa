/*
 * Draws a TabView's outline path, filled first and then stroked, skipping either pass when its
 * color's alpha byte is zero. The default stroke color and the fixed fill color both have a
 * nonzero alpha, so both passes run unless a stroke color with zero alpha is passed in.
 */
package app.ui2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.Log;

import app.ui.widget.Container;
import ui.layout2.Element2;

public final class TabViewPainter extends Element2 {
    private static final boolean assertionsDisabled = !app.ui2.TabView.class
            .desiredAssertionStatus();

    private int strokeColor = 0;
    private int fillColor = 0;
    private int strokeWidth = 0;

    public TabViewPainter() {
        this(0xFF775D3C);
    }

    public TabViewPainter(final int strokeColor) {
        this.strokeColor = strokeColor;
        this.fillColor = 0xff111111;
        this.strokeWidth = 1;
    }

    @Override
    public final void draw(final Canvas canvas, final Container owner) {
        // The owner must be a TabView; with assertions off, any other owner fails at the cast
        // below.
        if (!assertionsDisabled && !(owner instanceof TabView)) {
            throw new AssertionError(Log.e(getClass().toString(),
                    "only used to TabView"));
        }
        final Path path = ((TabView) owner).getOutline();
        final Paint paint = new Paint();
        // The fill is drawn first so the stroke lands on top of it.
        if ((fillColor & 0xff000000) != 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(fillColor);
            canvas.drawPath(path, paint);
        }
        if ((strokeColor & 0xff000000) != 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(strokeColor);
            paint.setStrokeWidth(strokeWidth);
            canvas.drawPath(path, paint);
        }
    }
}
