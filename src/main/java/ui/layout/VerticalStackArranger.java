/*
 * Stacks the enabled children from top to bottom inside the container's content bounds, placing
 * each horizontally by its own alignment and margins. Every child gets bounds even at zero size.
 * The last child is stretched down to the content bottom minus its bottom margin.
 */
package ui.layout;

import android.graphics.Rect;

import app.ui.widget.ComponentContainer;
import app.ui.widget.Container;

final class VerticalStackArranger implements Arranger {
   @Override
   public final void arrange(final ComponentContainer container) {
      int left, top, right, bottom;

      final Container[] children = container.getDrawChildren();
      final Rect rect = container.getContentBounds();
      top = rect.top;
      for (int i = 0; i < children.length; i++) {
         final Container child = children[i];
         final CellLayoutParams params = child.getParams();
         final Rect margin = params.margin;
         final int h = child.getHeight();
         final int w = child.getWidth();

         assert child.isEnabled();
         switch (params.horizontalAlign) {
            case Center:
               // Center alignment ignores the horizontal margins; example: content 0..100 and
               // width 30 give left = 35.
               left = rect.centerX() - (w >> 1);
               break;
            case Left:
               left = rect.left + margin.left;
               break;
            case Right:
               left = rect.right - margin.right - w;
               break;
            default:
               assert false;
               left = 0;
               break;
         }
         right = left + w;
         top += margin.top;
         bottom = top + h;
         // the last child stretches to the bottom edge
         if ((i == (children.length - 1)) && (top < rect.bottom)) {
            // Example: content bottom 300, last child starting at top 250 with bottom margin 8
            // gives bottom = 292, whatever its own height.
            bottom = rect.bottom - margin.bottom;
         }

         child.setBounds(left, top, right, bottom);

         top = bottom + margin.bottom;
      }
   }
}
