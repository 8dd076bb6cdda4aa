/*
 * Lays the enabled children out left to right in one row and stretches the last one so it reaches
 * the right edge of the container's content bounds. Each child's vertical position comes from its
 * own vertical alignment and margins. Unlike the other row arrangers, children with zero size are
 * not skipped; each one still gets bounds and takes up its margins in the row.
 */
package ui.layout;

import android.graphics.Rect;

import app.ui.widget.ComponentContainer;
import app.ui.widget.Container;

final class FillRowArranger implements Arranger {
   @Override
   public final void arrange(final ComponentContainer container) {
      int left, top, right, bottom;

      final Container[] children = container.getDrawChildren();
      final Rect rect = container.getContentBounds();
      left = rect.left;
      for (int i = 0; i < children.length; i++) {
         final Container child = children[i];
         final CellLayoutParams params = child.getParams();
         final Rect margin = params.margin;
         final int h = child.getHeight();
         final int w = child.getWidth();

         assert child.isEnabled();
         left += margin.left;
         right = left + w;

         // the last child stretches to the right edge
         if ((i == (children.length - 1)) && (left < rect.right)) {
            // Example: content right 200 with the last child starting at left 150 and a right
            // margin of 5 gives right = 195, whatever its own width.
            right = rect.right - margin.right;
         }

         switch (params.verticalAlign) {
            case Center:
               // Center alignment ignores the vertical margins; the height is read again when
               // computing the bottom.
               top = rect.centerY() - (h >> 1);
               bottom = top + child.getHeight();
               break;
            case Top:
               top = rect.top + margin.top;
               bottom = top + child.getHeight();
               break;
            case Bottom:
               top = rect.bottom - margin.bottom - h;
               bottom = top + child.getHeight();
               break;
            default:
               assert false;
               top = 0;
               bottom = top + child.getHeight();
               break;
         }

         child.setBounds(left, top, right, bottom);

         left = right + margin.right;
      }
   }
}
