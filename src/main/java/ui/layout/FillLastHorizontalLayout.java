/*
 * Places children in a row from both side edges. Left-aligned children advance a left cursor and
 * Right-aligned ones pull back a right cursor. Each child is aligned vertically on its own within
 * the full height. While space remains, the last child stretches across the gap between the
 * cursors instead of using its own width.
 */
package ui.layout;

import android.graphics.Rect;
import android.util.Log;
import app.ui.widget.ComponentContainer;
import app.ui.widget.Container;

/**从左右两边水平排列，最后一项填充剩余空间**/
final class FillLastHorizontalLayout implements Arranger {
    FillLastHorizontalLayout() {}

    @Override
    public void arrange(final ComponentContainer layout) {
        Container[] cs = layout.getDrawChildren();
        final Rect b = layout.getContentBounds();
        // l、r 为左右两边当前可用的位置
        int l=b.left,r = b.right,l1=0,r1=0,t1=0,b2=0;
        for(int i=0;i<cs.length;i++) {
            final Container c = cs[i];
            final CellLayoutParams params = c.getParams();
            final Rect margin = params.margin;
            final int h = c.getHeight();
            final int w = c.getWidth();
            switch (params.verticalAlign){
                case Top:
                    t1 = b.top+margin.top;
                    b2 = t1+h;
                    break;
                case Bottom:
                    b2 = b.bottom-margin.bottom;
                    t1 = b2-h;
                    break;
                case Center:
                    t1 = b.centerY()-(h>>1);
                    b2 = t1+h;
                    break;
                default:
                    assert false;
            }

            // With content from 0 to 100 and zero margins, a Left child of width 20 moves l to 20
            // and a Right child of width 30 moves r to 70, so the last child spans 20 to 70. If l
            // is not below r, the last child is placed by its alignment like the others.
            if(i==cs.length-1 && l < r){
                l1 = l+margin.left;
                r1 = r-margin.right;
            }else {
                switch (params.horizontalAlign) {
                    case Left:
                        l1 = l + margin.left;
                        r1 = l1 + w;
                        l = r1 + margin.right;
                        break;
                    case Right:
                        r1 = r - margin.right;
                        l1 = r1 - w;
                        r = l1 - margin.left;
                        break;
                    default:
                        assert false: Log.e(getClass().getName(),"cann't set hAlign = center!");
                }
            }

            c.setBounds(l1, t1, r1, b2);
        }
    }
}
