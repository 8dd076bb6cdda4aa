/*
 * Places the enabled children in one row and centers that row horizontally inside the container's
 * content bounds. The first pass lays the row out from the left edge and stores each box in a
 * local array. The second pass shifts every stored box by the same amount and applies it with
 * setBounds. Children with zero or negative width or height get no box, so setBounds is not called
 * for them.
 */
package ui.layout;

import android.graphics.Rect;

import app.ui.widget.ComponentContainer;
import app.ui.widget.Container;

final class CenterRowArranger implements Arranger {
   @Override
   public final void arrange(final ComponentContainer container) {
      int left, top, right, bottom;

      final Container[] children = container.getDrawChildren();
      final Rect rect = container.getContentBounds();
      final Rect[] bounds = new Rect[children.length];

      left = rect.left;
      for (int i = 0; i < children.length; i++) {
         final Container child = children[i];
         final CellLayoutParams params = child.getParams();
         final Rect margin = params.margin;
         final int h = child.getHeight();
         final int w = child.getWidth();

         assert child.isEnabled();
         // A skipped child leaves its bounds slot null, and the second pass tests for that.
         if ((w <= 0) || (h <= 0)) {
            continue;
         }

         left += margin.left;
         right = left + w;

         switch (params.verticalAlign) {
            case Center:
               // Center alignment ignores the top and bottom margins; h >> 1 halves the height and
               // rounds down.
               top = rect.centerY() - (h >> 1);
               bottom = top + h;
               break;
            case Top:
               top = rect.top + margin.top;
               bottom = top + h;
               break;
            case Bottom:
               top = rect.bottom - margin.bottom - h;
               bottom = top + h;
               break;
            default:
               assert false;
               top = 0;
               bottom = top + h;
               break;
         }

         bounds[i] = new Rect(left, top, right, bottom);
         // After the last child, left is the row's right edge including that child's right margin,
         // and the shift below is computed from it.
         left = right + margin.right;
      }

      // shift the whole row so that it is centered horizontally
      final int move = (rect.right - left) >> 1;
      for (int i = 0; i < children.length; i++) {
         if (bounds[i] == null) {
            continue;
         }

         // Example: content 0..100 with two children 20 wide and no margins ends the first pass at
         // left = 40, so move = (100 - 40) >> 1 = 30 and the children land at 30..50 and 50..70.
         if (move != 0) {
            bounds[i].offset(move, 0);
         }
         children[i].setBounds(bounds[i].left, bounds[i].top, bounds[i].right, bounds[i].bottom);
      }
   }
}
