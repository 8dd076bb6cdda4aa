/*
 * Lays the enabled children out left to right in a single row without wrapping, from the left edge
 * of the container's content bounds. Each child's vertical position comes from its own vertical
 * alignment and margins. Children with zero or negative width or height are skipped, do not
 * advance the row, and keep whatever bounds they had.
 */
package ui.layout;

import android.graphics.Rect;

import app.ui.widget.ComponentContainer;
import app.ui.widget.Container;

final class RowArranger implements Arranger {
   @Override
   public final void arrange(final ComponentContainer container) {
      int left, top, right, bottom;

      final Rect rect = container.getContentBounds();
      left = rect.left;
      for (final Container child : container.getDrawChildren()) {
         final Rect margin = child.getParams().margin;
         final int h = child.getHeight();
         final int w = child.getWidth();

         assert child.isEnabled();
         if ((w <= 0) || (h <= 0)) {
            continue;
         }

         // The left and right margins both add to the spacing, so two adjacent children with
         // margins of 4 end up 8 apart.
         left += margin.left;
         right = left + w;

         switch (child.getParams().verticalAlign) {
            case Center:
               top = rect.centerY() - (h >> 1);
               bottom = top + h;
               break;
            case Top:
               top = rect.top + margin.top;
               bottom = top + h;
               break;
            case Bottom:
               // Bottom alignment anchors the bottom edge first and then derives the top from the
               // height.
               bottom = rect.bottom - margin.bottom;
               top = bottom - h;
               break;
            default:
               assert false;
               top = 0;
               bottom = top + h;
               break;
         }

         child.setBounds(left, top, right, bottom);

         // Children past the right edge are still placed there; nothing limits the row to the
         // content width.
         left = right + margin.right;
      }
   }
}
