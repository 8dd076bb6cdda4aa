package app.ui2;

import android.graphics.Color;

import app.text.TextLayout;
import ui.layout.CellLayoutParams;
import ui.layout2.Element2;
import app.ui.widget.Container;

public final class RichTextLabel extends Container{

   public RichTextLabel(){
      this("richText");
   }

   public RichTextLabel(String text){
      this(text,Color.WHITE,16);
   }

   public RichTextLabel(String text,int color,int size){
      TextLayout layout = new TextLayout(text,color,size);
      super.setBackground(layout);
      setFixedHeight();
   }

   /**
    * Layout is redone only if the size changed and the label is
    * fixed-size.
    */
   public final void setTextSize(int size){
      TextLayout layout = (TextLayout)getBackground();
      if(layout.setTextSize(size)){
         CellLayoutParams params = getParams();
         if(params.fixedWidth || params.fixedHeight){
            invalidateLayout();
         }
      }
   }

   public final void setRenderer(Element2 e){
      // Every accessor casts the background to TextLayout, so any other renderer makes them fail.
      assert e != null && e instanceof TextLayout;
      super.setBackground(e);
   }

   /**
    * The text layout stays the background (setRenderer); a picture goes under it, as the
    * foreground.
    */
   public final void setBackground(Element2 e){
      setForeground(e);
   }

   public final void setRichText(String text){
      TextLayout layout = (TextLayout)getBackground();
      if(layout.setText(text)){
         CellLayoutParams params = getParams();
         if(params.fixedWidth || params.fixedHeight){
            invalidateLayout();
         }
      }
   }

   public final void setLineSpacing(int spacing){
      TextLayout layout = (TextLayout)getBackground();
      layout.setLineSpacing(spacing);
   }

   public final void setTextColor(int color){
      TextLayout layout = (TextLayout)getBackground();
      layout.setColor(color);
   }

   /**
    * Measures at the current content width first so the height from super reflects the wrapped
    * text.
    */
   public final int getHeight(){
      TextLayout layout = (TextLayout)getBackground();
      layout.setWidth(getWidth());
      return super.getHeight();
   }
}
