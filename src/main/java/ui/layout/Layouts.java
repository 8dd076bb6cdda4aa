/*
 * Holds the default arranger instance and a static helper that places one component inside a
 * container's content bounds from its alignment and margins. The helper leaves every other child
 * untouched and only calls setBounds on the given component.
 */
package ui.layout;

import android.graphics.Rect;

import app.ui.widget.ComponentContainer;
import app.ui.widget.Container;

public final class Layouts {
    public static final Arranger DEFAULT = new DefaultArranger();

    /**
     * Places the component inside the content bounds of the container
     * according to its alignment and margin
     */
    public static final void layoutChild(ComponentContainer container, Container component) {
        // Every edge is assigned in each switch branch, so an unhandled alignment falls to 0 for
        // that pair of edges rather than keeping an older value.
        int l;
        int r;
        int t;
        int b;

        final Rect container_rc = container.getContentBounds();
        final CellLayoutParams params = component.getParams();
        final int child_width = component.getWidth();
        final int child_height = component.getHeight();

        switch (params.horizontalAlign) {
            case Center:
                // Center alignment ignores the margins; the width is halved with a shift that
                // rounds down, so an odd width puts the extra pixel on the right.
                l = container_rc.centerX() - (child_width >> 1);
                r = l + child_width;
                break;
            case Left:
                l = container_rc.left + params.margin.left;
                r = l + child_width;
                break;
            case Right:
                // Example: content right 200, right margin 10 and width 50 give r = 190 and l =
                // 140.
                r = container_rc.right - params.margin.right;
                l = r - child_width;
                break;
            default:
                l = 0;
                r = 0;
                break;
        }

        switch (params.verticalAlign) {
            case Center:
                t = container_rc.centerY() - (child_height >> 1);
                b = t + child_height;
                break;
            case Top:
                t = container_rc.top + params.margin.top;
                b = t + child_height;
                break;
            case Bottom:
                // Bottom alignment anchors the bottom edge and derives the top from the height, so
                // a component taller than the content extends above its top.
                b = container_rc.bottom - params.margin.bottom;
                t = b - child_height;
                break;
            default:
                t = 0;
                b = 0;
                break;
        }

        component.setBounds(l, t, r, b);
    }
}
