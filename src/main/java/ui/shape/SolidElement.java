/*
 * An element that fills its host Container's bounds with one of two colors, chosen by whether the
 * host is pressed.
 */
package ui.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;
import app.ui.widget.Container;
import ui.layout2.Element2;

public final class SolidElement extends Element2 {

    /**
     * One paint is shared by all instances, so each draw sets its own color just before filling.
     */
    private static final Paint fillPaint = new Paint();

    private int fallbackColor, primaryColor;

    public SolidElement(int color) {
        this(color, color);
    }

    public SolidElement(int fallbackColor, int primaryColor) {
        this.fallbackColor = fallbackColor;
        this.primaryColor = primaryColor;

        fillPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public final void draw(Canvas canvas, Container host) {
        assert null != host : Log.e(this.toString(), "host == null");

        // A pressed host uses primaryColor and any other state uses fallbackColor; a color of 0
        // draws nothing.
        if (host.isPressed()) {
            if (this.primaryColor != 0) {
                fillPaint.setColor(this.primaryColor);
                canvas.drawRect(host.getBounds(), fillPaint);
            }
        } else if (this.fallbackColor != 0) {
            fillPaint.setColor(this.fallbackColor);
            canvas.drawRect(host.getBounds(), fillPaint);
        }
    }

}
