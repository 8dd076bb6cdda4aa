package app.ui2;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;

import java.util.LinkedList;
import java.util.List;

import app.text.MarkupParser;
import ui.layout.CellLayoutParams;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import app.ui.widget.Container;

public final class ColoredTextLabel extends Container{

   private int textColor;

   private int textWidth;

   private int lineHeight;

   private int lines = 1;

   private String text;

   private String[] segments;

   private int[][] styles;

   private HorizontalAlign horizontalAlign;

   private VerticalAlign verticalAlign;

   private int baseline;

   private final Paint paint;

   public ColoredTextLabel(){
      this("");
   }

   private ColoredTextLabel(String text){
      this(text,Color.BLACK,16);
   }

   public ColoredTextLabel(String text,int color,int size){
      horizontalAlign = HorizontalAlign.Left;
      verticalAlign = VerticalAlign.Center;;
      // Flag value 1 is Paint.ANTI_ALIAS_FLAG.
      paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      // A null value so setText with any string still parses and fills segments.
      this.text = null;
      segments = null;
      styles = null;
      textColor = Color.WHITE;
      textColor = color;
      setText(text);
      // The size is only applied when it differs from the paint default; metrics and width are
      // always set here.
      if(size != paint.getTextSize()){
         paint.setTextSize(size);
      }
      Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
      lineHeight = fmi.bottom - fmi.top;
      baseline = fmi.bottom;
      textWidth = measureSegments();
      CellLayoutParams params = getParams();
      if(params.fixedWidth || params.fixedHeight){
         invalidateLayout();
      }
      setFixedSize();
   }

   private int measureSegments(){
      int n = 0;
      for(String s:segments){
         // Markers are compared by identity, so only the parser's own marker string is skipped in
         // width measurement.
         if(s != MarkupParser.tagMarker){
            n += paint.measureText(s);
         }
      }
      return n;
   }

   protected final void drawLayers(Canvas canvas){
      final Rect bounds = getBounds();
      if(foreground != null){
         foreground.draw(canvas,this);
      }
      int x;
      switch(horizontalAlign){
         default:
            x = 0;
            break;
         case Center:
            // Centres the text span; e.g. bounds 0..200 with width 120 gives x 40.
            x = (bounds.left + bounds.right - textWidth) >> 1;
            break;
         case Left:
            x = bounds.left;
            break;
         case Right:
            x = bounds.right - textWidth;
            break;
      }
      int y;
      switch(verticalAlign){
         default:
            y = 0;
            break;
         case Bottom:
            y = bounds.bottom;
            break;
         case Center:
            // Puts the line's vertical middle at the bounds' centre before the baseline correction
            // below.
            y = (bounds.top + bounds.bottom + lineHeight) >> 1;
            break;
         case Top:
            y = bounds.top + lineHeight;
            break;
      }
      // The y values above mark the line's bottom edge, and the descent is subtracted to reach the
      // baseline.
      y -= baseline;
      int tempColor = textColor;
      paint.setColor(textColor);
      int i = 0;
      for(String element:segments){
         if(element == MarkupParser.tagMarker){
            int j = i++;
            // Each marker takes the next entry from styles in order, so segment markers and style
            // entries must match one to one.
            int[] information = styles[j];
            switch(information[0]){
               // Code 114 restores the colour saved by the last 35 code.
               case MarkupParser.END_COLOR:
                  paint.setColor(tempColor);
                  continue;
               // Code 35 saves the current colour and switches to the colour in the second
               // element.
               case MarkupParser.STRING_COLOR:
                  tempColor = paint.getColor();
                  paint.setColor(information[1]);
                  continue;
               case MarkupParser.STRING_UNDERLINE://u:
                  paint.setUnderlineText(!paint.isUnderlineText());
                  continue;
               // Falls through to the log line after toggling strike-through.
               case MarkupParser.STRING_STRIKE://x:
                  paint.setStrikeThruText(!paint.isStrikeThruText());
               default:
                  Log.d(getClass().getName(),"order not implement:"+information[0]);
                  continue;
            }
         }
         canvas.drawText(element,x,y,paint);
         x += paint.measureText(element);
      }
   }

   public final synchronized void setText(String text){
      if(text == null){
         text = "";
      }
      // Equal text does nothing, so parsing and measuring run only on a real change.
      if(text == this.text || text.equals(this.text)){
      }else{
         this.text = text;
         List tokens = new LinkedList();
         List tags = new LinkedList();
         MarkupParser.parse(this.text,tokens,tags);
         String[] tokenArray = new String[tokens.size()];
         tokens.toArray(tokenArray);
         int[][] tagArray = new int[tags.size()][];
         tags.toArray(tagArray);
         segments = tokenArray;
         styles = tagArray;
         textWidth = measureSegments();
         // Only fixed-width labels depend on text width, so only they need a new layout.
         if(getParams().fixedWidth){
            invalidateLayout();
         }
      }
   }

   public final void highlight(){
      textColor = Color.YELLOW;
   }

   /**
    * Fixed-height labels are this many lines tall; the text is still drawn on one line.
    */
   public final void setLines(int lines){
      if(this.lines != lines){
         this.lines = lines;
         if(getParams().fixedHeight){
            invalidateLayout();
         }
      }
   }

   /**
    * Padding wins; then a widthPercent share of the parent's content width, e.g. (400-10-10)*50/100 =
    * 190; then the text width plus insets. Otherwise 0.
    */
   public final int getWidth(){
      int n = 0;
      if(paddingLeft != 0){
         n = paddingLeft;
      }else{
         CellLayoutParams params = getParams();
         if(params.widthPercent > 0){
            if(parent == null){
            }else{
               Rect b = parent.getContentBounds();
               n = (b.width() - params.margin.left - params.margin.right) * params.widthPercent / 100;
            }
         }else if(params.fixedWidth){
            n = textWidth + params.insets.left + params.insets.right;
         }else{
         }
      }
      return n;
   }

   /**
    * Same precedence as width, using heightPercent and lineHeight.
    */
   public final int getHeight(){
      int n = 0;
      if(paddingTop != 0){
         n = paddingTop;
      }else{
         CellLayoutParams params = getParams();
         if(params.heightPercent > 0){
            if(parent == null){
            }else{
               Rect b = parent.getContentBounds();
               n = (b.height() - params.margin.top - params.margin.bottom) * params.heightPercent / 100;
            }
         }else if(params.fixedHeight){
            n = lineHeight * lines + params.insets.top + params.insets.bottom;
         }else{
         }
      }
      return n;
   }
}
