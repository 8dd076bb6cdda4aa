/*
 * Positions each enabled child on its own inside the container's content bounds, from its
 * horizontal and vertical alignment and margins, without regard to the other children. The loop is
 * the same per-child computation as Layouts.layoutChild, except that an unhandled alignment keeps
 * the previous child's values instead of zero.
 */
package ui.layout;

import android.graphics.Rect;

import app.ui.widget.ComponentContainer;
import app.ui.widget.Container;

final class DefaultArranger implements Arranger {
    @Override
    public final void arrange(ComponentContainer container) {
        final Rect container_rc = container.getContentBounds();
        final Container[] children = container.getDrawChildren();
        // positions carry over to the next child when an alignment is not handled
        int l = 0;
        int r = 0;
        int t = 0;
        int b = 0;

        for (final Container child : children) {
            // Draw children are already limited to enabled ones when the container builds the
            // array, so this check only repeats that filter.
            if (!child.isEnabled()) {
                continue;
            }

            final CellLayoutParams params = child.getParams();
            final int child_width = child.getWidth();
            final int child_height = child.getHeight();

            switch (params.horizontalAlign) {
                case Center:
                    // Example: content 0..100 and a child 30 wide gives l = 50 - 15 = 35 and r =
                    // 65, with margins ignored.
                    l = container_rc.centerX() - (child_width >> 1);
                    r = l + child_width;
                    break;
                case Left:
                    l = container_rc.left + params.margin.left;
                    r = l + child_width;
                    break;
                case Right:
                    // Right alignment anchors the right edge first and derives the left from the
                    // width, so a child wider than the content extends past its left side.
                    r = container_rc.right - params.margin.right;
                    l = r - child_width;
                    break;
                default:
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
                    b = container_rc.bottom - params.margin.bottom;
                    t = b - child_height;
                    break;
                default:
                    break;
            }
            // On the first child, an unhandled alignment yields 0 for the matching pair of edges.
            child.setBounds(l, t, r, b);
        }
    }
}
