/*
 * Places children in a single row from the right edge leftwards, each top-aligned with its top
 * margin. Nothing wraps, so a long row runs past the left edge.
 */
package ui.layout;

import android.graphics.Rect;
import app.ui.widget.ComponentContainer;
import app.ui.widget.Container;

/**
 * 从右向左排列
 **/
final class RightToLeftLayout implements Arranger {
  RightToLeftLayout() {
  }

  @Override
  public void arrange(final ComponentContainer cell) {
    final Rect b = cell.getContentBounds();
    int x = b.right;

    for (Container c : cell.getDrawChildren()) {
      assert c.isEnabled();
      final Rect margin = c.getParams().margin;
      final int w = c.getWidth();
      final int h = c.getHeight();
      // Zero-sized children are skipped and leave x unchanged.
      if (w > 0 && h > 0) {
        int right = x - margin.right;
        int left = right - w;
        int top = b.top + margin.top;
        c.setBounds(left, top, right, top + h);
        x = left - margin.left;
      }
    }
  }
}
