/*
 * Wraps children into rows filled right to left. A new row starts below the earlier ones whenever
 * a child would cross the left edge of the content bounds.
 */
package ui.layout;

import android.graphics.Rect;
import app.ui.widget.ComponentContainer;
import app.ui.widget.Container;

/**
 * 从右向左,从上到下
 **/
final class RightFlowLayout implements Arranger {
  RightFlowLayout() {
  }

  @Override
  public void arrange(final ComponentContainer cell) {
    final Rect b = cell.getContentBounds();
    int x = b.right;
    int y = b.top;
    // colWidth holds the largest bottom plus bottom margin placed so far, and it becomes the top
    // of the next row.
    int colWidth = 0;

    for (Container c : cell.getDrawChildren()) {
      assert c.isEnabled();
      final Rect margin = c.getParams().margin;
      final int w = c.getWidth();
      final int h = c.getHeight();
      if (w > 0 && h > 0) {
        int right = x - margin.right;
        int left = right - w;
        int top = y + margin.top;
        int bottom = top + h;

        // 如果child的left小于了cell的left坐标，需要换行
        if (left < b.left) {
          // After the wrap, x is taken from this new left, so the next child continues along the
          // new row.
          right = b.right - margin.right;
          left = right - w;
          y = colWidth;
          top = colWidth + margin.top;
          bottom = top + h;
        }

        c.setBounds(left, top, right, bottom);
        // 下一个控件的 右边排列
        x = left - margin.left;

        // 求当前行的高度
        if (colWidth < bottom + margin.bottom) {
          colWidth = bottom + margin.bottom;
        }

      }
    }
  }
}
