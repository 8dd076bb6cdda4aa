package ui.layout2;

import android.graphics.Canvas;
import app.ui.widget.Container;

/**
 * Base for drawable pieces placed inside a Container; width and height are set by subclasses and
 * read through getWidth and getHeight.
 */
public abstract class Element2 {

    protected HorizontalAlign horizontalAlign = HorizontalAlign.Left;
    protected VerticalAlign verticalAlign = VerticalAlign.Top;
    protected int width, height;

    public void prepare() { }

    /**
     * Called per frame with the host whose bounds position the element.
     */
    public abstract void draw(final Canvas canvas, final Container host);

    public final void setAlign(HorizontalAlign hAlign, VerticalAlign vAlign) {
        this.horizontalAlign = hAlign;
        this.verticalAlign = vAlign;
    }

    public final void setHorizontalAlign(HorizontalAlign hAlign) {
        this.horizontalAlign = hAlign;
    }

    public final void setVerticalAlign(VerticalAlign vAlign) {
        this.verticalAlign = vAlign;
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }

}
