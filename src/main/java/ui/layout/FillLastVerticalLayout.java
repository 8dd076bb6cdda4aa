/*
 * Stacks children from the top and bottom edges of the content bounds, with each child's
 * horizontal alignment applied across the full width. While t is still above b1, the last child
 * fills the space between the two cursors, whatever its own height or vertical alignment.
 */
package ui.layout;

import android.graphics.Rect;
import android.util.Log;
import app.ui.widget.ComponentContainer;
import app.ui.widget.Container;

/**从上下两边垂直排列，最后一项填充剩余空间**/
final class FillLastVerticalLayout implements Arranger {
    FillLastVerticalLayout() {}

    @Override
    public void arrange(final ComponentContainer layout) {
        Container[] cs = layout.getDrawChildren();
        final Rect b = layout.getContentBounds();
        // t and b1 are the free top and bottom cursors and persist across children; l and r are
        // recomputed for every child.
        int t=b.top, b1=b.bottom,l = 0,r = 0,t1 = 0,b2= 0;
        for(int i=0;i<cs.length;i++) {
            Container c = cs[i];
            final CellLayoutParams params = c.getParams();
            final Rect margin = params.margin;
            final int h = c.getHeight();
            final int w = c.getWidth();
            switch (params.horizontalAlign) {
                case Left:
                    l = b.left + margin.left;
                    break;
                case Center:
                    l = b.centerX() - (w >> 1);
                    break;
                case Right:
                    l = b.right - margin.right - w;
                    break;
                default:
            }
            r = l + w;

            // With content from 0 to 200 and zero margins, a Top child of height 40 moves t to 40
            // and a Bottom child of height 60 moves b1 to 140. The last child then spans 40 to
            // 140.
            if(i==cs.length-1 && t < b1){
                t1 = t + margin.top;
                b2 = b1 - margin.bottom;
            }else {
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
                        assert false : Log.e(getClass().getName(),
                                "cann't set hAlign = center!");
                        break;
                }
            }

            c.setBounds(l, t1, r, b2);
        }
    }
}
