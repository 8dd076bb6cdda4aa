/*
 * Places children in columns filled top to bottom, starting at the right edge of the content
 * bounds and moving one column leftwards whenever a child would pass the bottom edge.
 */
package ui.layout;

import android.graphics.Rect;
import app.ui.widget.ComponentContainer;
import app.ui.widget.Container;

/**
 * 从上到下,从右到左
 **/
final class ColumnFlowLayout implements Arranger {
  ColumnFlowLayout() {
  }

  @Override
  public void arrange(final ComponentContainer cell) {
    final Rect b = cell.getContentBounds();
    int x = b.right;
    int y = b.top;
    int colWidth = b.right;

    for (Container c : cell.getDrawChildren()) {
      assert c.isEnabled();
      final Rect margin = c.getParams().margin;
      final int w = c.getWidth();
      final int h = c.getHeight();
      // Children with zero or negative width or height get no new bounds and do not move the
      // cursor.
      if (w > 0 && h > 0) {
        int top = y + margin.top;
        int bottom = top + h;
        int right = x - margin.right;
        int left = right - w;

        // 如果child的bottom大于了cell的bottom坐标，需要换列
        if (bottom > b.bottom) {
          // 换列重置坐标
          x = colWidth;
          y = b.top;
          
          right = x - margin.right;
          left = right - w;
          top = y + margin.top;
          bottom = top + h;
        }

        c.setBounds(left, top, right, bottom);
        // 下一个控件的底部排列
        y = bottom + margin.bottom;

        // 求当前列的宽度
        if (colWidth > left - margin.left) {
          colWidth = left - margin.left;
        }

      }
    }
  }
}
