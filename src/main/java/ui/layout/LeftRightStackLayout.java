/*
 * Places children in one row from both side edges. Left-aligned children run rightwards from the
 * left edge and Right-aligned ones run leftwards from the right edge, each using its own width and
 * margins. Vertical alignment places each child within the full height.
 */
package ui.layout;

import android.graphics.Rect;
import android.util.Log;
import app.ui.widget.ComponentContainer;
import app.ui.widget.Container;

/**从左右两边水平排列，垂直方向按对齐方式放置**/
final class LeftRightStackLayout implements Arranger {
    LeftRightStackLayout() {}

    @Override
    public void arrange(final ComponentContainer layout) {
        final Rect b = layout.getContentBounds();
        // l、r 为左右两边当前可用的位置
        int l=b.left,r = b.right,l1=0,r1=0,t1=0,b2=0;

		for(Container c:layout.getDrawChildren()) {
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
                    // Center ignores margins: a height of 7 centred on 50 gives top 47 and bottom
                    // 54.
                    t1 = b.centerY()-(h>>1);
                    b2 = t1+h;
                    break;
                default:
                    assert false;
            }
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

            c.setBounds(l1, t1, r1, b2);
        }
    }
}
