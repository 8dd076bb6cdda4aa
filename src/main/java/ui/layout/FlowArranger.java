/*
 * Lays the enabled children out left to right in rows, starting a new row when the next child
 * would pass the right edge of the content bounds. It tracks the lowest bottom plus bottom margin
 * seen so far, and a wrapped child starts from that value. Children with zero or negative size are
 * skipped and do not affect the row height.
 */
package ui.layout;

import android.graphics.Rect;

import app.ui.widget.ComponentContainer;
import app.ui.widget.Container;

final class FlowArranger implements Arranger {
   @Override
   public final void arrange(final ComponentContainer container) {
      int left, top, right, bottom, rowBottom = 0;

      final Rect rect = container.getContentBounds();
      left = rect.left;
      top = rect.top;
      for (final Container child : container.getDrawChildren()) {
         final Rect margin = child.getParams().margin;
         final int h = child.getHeight();
         final int w = child.getWidth();

         assert child.isEnabled();
         if ((w <= 0) || (h <= 0)) {
            continue;
         }

         left += margin.left;
         right = left + w;
         // the top margin applies to this child only, the row top stays
         int childTop = top + margin.top;
         bottom = childTop + h;
         // A child wider than the whole content still wraps and is then placed at the row start,
         // overflowing on the right.
         if (right > rect.right) {
            left = rect.left + margin.left;
            right = left + w;
            childTop = rowBottom + margin.top;
            bottom = childTop + h;
            top = rowBottom;
         }

         child.setBounds(left, childTop, right, bottom);

         left = right + margin.right;
         // Example: children with bottoms 40 and 55 and bottom margins 5 leave rowBottom at 60, so
         // the next wrapped row starts at 60 plus that child's top margin.
         if (rowBottom < (bottom + margin.bottom)) {
            rowBottom = bottom + margin.bottom;
         }
      }
   }
}
