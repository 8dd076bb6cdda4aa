/*
 * Draws a CountdownView's remaining time, with an optional prefix and suffix, aligned inside the
 * view's content bounds and optionally over a black stroke. CountdownView installs it as its
 * background and passes itself to draw.
 */
package app.ui2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import app.ui.widget.Container;
import ui.layout2.Element2;

final class CountdownText extends Element2 {
   private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
   private int descent;
   String prefix;
   String suffix;
   boolean outlined;

   CountdownText() {
      this.paint.setColor(-1);
      this.setTextSize(18);
   }

   final void setColor(int color) {
      this.paint.setColor(color);
   }

   @Override
   public final void draw(Canvas canvas, Container container) {
      CountdownView view = (CountdownView)container;
      Rect bounds = view.getContentBounds();
      // Nothing is drawn for empty bounds or once no time remains.
      if(!bounds.isEmpty() && view.remaining > 0L) {
         StringBuilder builder = new StringBuilder();
         if(this.prefix != null) {
            builder.append(this.prefix);
         }

         builder.append(CountdownView.formatDuration(view.remaining));
         if(this.suffix != null) {
            builder.append(this.suffix);
         }

         String text = builder.toString();
         // The text width is rounded to the nearest pixel, so 57.6 becomes 58.
         int textWidth = (int)((double)this.paint.measureText(text) + 0.5D);
         int x;
         switch(this.horizontalAlign) {
         case Center:
            // The shift binds after the subtraction, so this is (left + right - width) / 2: bounds
            // from 0 to 200 with a 58 px text give 71.
            x = (bounds.left + bounds.right - textWidth >> 1) + 0;
            break;
         case Left:
            x = bounds.left + 0;
            break;
         case Right:
            x = bounds.right - textWidth + 0;
            break;
         default:
            x = 0;
         }

         int baseline;
         switch(this.verticalAlign) {
         case Center:
            // Placement uses the text's box height, and the draw call subtracts descent to reach
            // the baseline: top 0, bottom 40, height 24 and descent 5 give 32, then 27.
            baseline = (bounds.top + bounds.bottom + this.height >> 1) + 0;
            break;
         case Top:
            baseline = bounds.top + this.height + 0;
            break;
         case Bottom:
            baseline = bounds.bottom + 0;
            break;
         default:
            baseline = 0;
         }

         // black outline first, then the text on top of it
         CountdownView.paint.setTextSize(this.paint.getTextSize());
         // The stroke paint is static and shared by every CountdownView, so its size, style, color
         // and width are set again before each draw.
         CountdownView.paint.setStyle(Paint.Style.STROKE);
         CountdownView.paint.setColor(-16777216);
         CountdownView.paint.setStrokeWidth(4.0F);
         float drawX = (float)x;
         float drawY = (float)(baseline - this.descent);
         // With the outline on, the stroke goes first, so the fill drawn over it leaves a 4 px black
         // outline at the edges.
         if(this.outlined) {
            canvas.drawText(text, drawX, drawY, CountdownView.paint);
         }
         canvas.drawText(text, drawX, drawY, this.paint);
      }

   }

   /**
    * Sets the size of the fill paint and the shared stroke paint, then takes height and descent
    * from the font metrics. Width comes from a fixed sample string rather than the live text, so
    * it does not change as the time counts down.
    */
   final void setTextSize(int size) {
      this.paint.setTextSize((float)size);
      CountdownView.paint.setTextSize((float)size);
      CountdownView.paint.setStyle(Paint.Style.STROKE);
      CountdownView.paint.setColor(-16777216);
      CountdownView.paint.setStrokeWidth(4.0F);
      Paint.FontMetricsInt metrics = this.paint.getFontMetricsInt();
      this.height = metrics.bottom - metrics.top;
      this.descent = metrics.bottom;
      this.width = (int)((double)this.paint.measureText("00天:00小时:00分:00秒") + 0.5D);
   }
}
