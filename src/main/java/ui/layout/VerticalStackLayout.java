/*
 * Stacks children in a single column from the top of the content bounds, placing each horizontally
 * by its own alignment, with no wrapping.
 */
package ui.layout;

import android.graphics.Rect;
import app.ui.widget.ComponentContainer;
import app.ui.widget.Container;

/**
 * 从上到下排列
 **/
final class VerticalStackLayout implements Arranger {
  VerticalStackLayout() {
  }

  @Override
  public void arrange(final ComponentContainer cell) {
    final Rect b = cell.getContentBounds();
    int y = b.top;

    for (Container c : cell.getDrawChildren()) {
      assert c.isEnabled();
      final CellLayoutParams params = c.getParams();
      final Rect margin = params.margin;
      final int h = c.getHeight();
      final int w = c.getWidth();
      // Children with no width or height get no bounds and add nothing to y.
      if (w > 0 && h > 0) {
        
        int left = 0;
        switch (params.horizontalAlign) {
          case Left:
            left = b.left + margin.left;
            break;
          case Center:
            left = b.centerX() - (w >> 1);
            break;
          case Right:
            left = b.right - margin.right - w;
            break;
          default:
            assert false;
        }
        
        int right = left + w;
        int top = y + margin.top;
        
        c.setBounds(left, top, right, top + h);
        // Adjacent margins add up rather than overlap: with y 0, top margin 4, height 10 and
        // bottom margin 6, the next y is 20.
        y = top + h + margin.bottom;
      }
    }
  }
}
