/*
 * Stacks children vertically from both edges of the content bounds. Top-aligned children go
 * downward from the top and Bottom-aligned ones go upward from the bottom, each side keeping its
 * own cursor. Horizontal alignment is applied to each child across the full width.
 */
package ui.layout;

import android.graphics.Rect;
import android.util.Log;
import app.ui.widget.ComponentContainer;
import app.ui.widget.Container;

/**按照上下边来布局**/
final class EdgeStackLayout implements Arranger {
    EdgeStackLayout() {}

    @Override
    public void arrange(final ComponentContainer cell) {
        final Rect b = cell.getContentBounds();
        // t is the next free top and b1 the next free bottom; both carry across children, so each
        // child stacks against earlier ones on its side.
        int t=b.top, b1=b.bottom,l = 0,r = 0,t1 = 0,b2= 0;
        for(Container c:cell.getDrawChildren()) {
            final CellLayoutParams params = c.getParams();
            final Rect margin = params.margin;
            final int h = c.getHeight();
            final int w = c.getWidth();
            switch (params.horizontalAlign) {
                case Left:
                    l = b.left + margin.left;
                    break;
                case Center:
                    // Center ignores margins and halves the width with a shift: a centerX of 50
                    // and a width of 5 give left 48 and right 53.
                    l = b.centerX() - (w >> 1);
                    break;
                case Right:
                    l = b.right - margin.right - w;
                    break;
                default:
            }
            r = l + w;

            switch (params.verticalAlign) {
                case Top:
                    t1 = t + margin.top;
                    b2 = t1 + h;
                    t = b2 + margin.bottom;
                    break;
                case Bottom:
                    b2 = b1 - margin.bottom;
                    t1 = b2 - h;
                    b1 = t1 - margin.top;
                    break;
                default:
                    // The message expression runs only when assertions are enabled, so the log
                    // line is written only then.
                    assert false: Log.e(getClass().getName(),"cann't set hAlign = center!");
                    break;
            }

            c.setBounds(l, t1, r, b2);
        }
    }
}
