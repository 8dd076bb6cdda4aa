/*
 * Draws a box that looks different while the container is pressed: then the selected colours are
 * drawn as rectangles on the content box, and otherwise the normal colours are drawn as rounded
 * outlines. press() sets a flag that switches the selected fill from a solid rectangle to a
 * 3-pixel outline. A colour of 0 skips its part.
 */
package app.ui.overlay;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import app.ui.widget.Container;
import ui.layout2.Element2;

public final class SelectableBox extends Element2 {
    private int normalFillColor;
    private int normalStrokeColor;
    /**
     * Set only by press and never cleared, so every later pressed-state draw uses the outline
     * form.
     */
    private boolean pressed;
    /**
     * The stroke width is set only in the pressed branch, so after a pressed draw the normal
     * outlines also use width 3.
     */
    private Paint paint = new Paint();
    private int selectedFillColor;
    private int selectedStrokeColor;
    public SelectableBox(int normalFillColor, int normalStrokeColor, int selectedFillColor, int selectedStrokeColor) {
        this.normalFillColor = normalFillColor;
        this.normalStrokeColor = normalStrokeColor;
        this.selectedFillColor = selectedFillColor;
        this.selectedStrokeColor = selectedStrokeColor;
    }

    @Override
    public final void draw(Canvas g, Container container) {
        Rect box = container.getContentBounds();
        RectF rect = new RectF(box);
        if (container.isPressed()) {
            if (this.selectedFillColor != 0) {
                if (this.pressed) {
                    this.paint.setStyle(Paint.Style.STROKE);
                    this.paint.setStrokeWidth(3.0f);
                } else {
                    this.paint.setStyle(Paint.Style.FILL);
                }
                this.paint.setColor(this.selectedFillColor);
                g.drawRect(box, this.paint);
            }
            if (this.selectedStrokeColor != 0) {
                this.paint.setStyle(Paint.Style.STROKE);
                this.paint.setStrokeWidth(3.0f);
                this.paint.setColor(this.selectedStrokeColor);
                // The selected outline is inset by one pixel on each side.
                g.drawRect(box.left + 1, box.top + 1, box.right - 1, box.bottom - 1, this.paint);
                return;
            }
            return;
        }
        // In the normal state both colours are drawn as outlines, the fill colour included.
        this.paint.setStyle(Paint.Style.STROKE);
        if (this.normalFillColor != 0) {
            this.paint.setColor(this.normalFillColor);
            g.drawRoundRect(rect, 2.0f, 2.0f, this.paint);
        }
        if (this.normalStrokeColor != 0) {
            this.paint.setColor(this.normalStrokeColor);
            // This outline is one pixel larger than rect on every side, so it rings the first one:
            // content 10..50 gives 9..51.
            g.drawRoundRect(new RectF(rect.left - 1.0f, rect.top - 1.0f, rect.right + 1.0f, rect.bottom + 1.0f), 2.0f, 2.0f, this.paint);
        }
    }

    public final void press() {
        this.pressed = true;
    }
}
