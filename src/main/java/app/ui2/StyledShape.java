package app.ui2;

import android.graphics.Canvas;
import android.graphics.Color;

import ui.layout2.Element2;
import ui.layout2.HorizontalAlign;

/**
 * A text label drawn over one of three renderers, chosen by mode and touched state.
 */
public final class StyledShape extends TextLabel{

   private static Element2 defaultPrimary;
   private static Element2 defaultAlternate;
   private static Element2 defaultFallback;

   private boolean primaryMode = true;

   private Element2 primaryRenderer;
   private Element2 alternateRenderer;
   private Element2 fallbackRenderer;

   public StyledShape(){
      // Only this constructor makes the shape touchable; the text constructors do not.
      super("",Color.WHITE,18);

      setTouchable(true);

      // Copies the defaults set so far; a later setDefaultRenderers call does not reach shapes
      // already built.
      primaryRenderer = defaultPrimary;
      alternateRenderer = defaultAlternate;
      fallbackRenderer = defaultFallback;
   }

   public StyledShape(String text){
      super(text,Color.WHITE,18);

      primaryRenderer = defaultPrimary;
      alternateRenderer = defaultAlternate;
      fallbackRenderer = defaultFallback;
   }

   public StyledShape(String text,byte mode){
      super(text,Color.WHITE,18);

      setHorizontalAlign(HorizontalAlign.Center);

      primaryRenderer = defaultPrimary;
      alternateRenderer = defaultAlternate;
      fallbackRenderer = defaultFallback;
   }

   public final static void setDefaultRenderers(Element2 primary,Element2 alternate,Element2 fallback){
      defaultPrimary = primary;
      defaultAlternate = alternate;
      defaultFallback = fallback;
   }

   public final void setPrimaryMode(boolean b){
      primaryMode = b;
   }

   public final boolean isPrimaryMode(){
      return primaryMode;
   }

   /**
    * A greyed shape draws with the fallback renderer.
    */
   public final void setGrayed(boolean grayed){
      primaryMode = !grayed;
   }

   public final void setRenderers(Element2 primary,Element2 alternate,Element2 fallback){
      primaryRenderer = primary;
      alternateRenderer = alternate;
      fallbackRenderer = fallback;
   }

   /**
    * Fallback when not in primary mode, alternate when primary and touched, otherwise primary. A
    * null renderer is skipped, and the text is always drawn on top.
    */
   public final void draw(Canvas c){
      // A null canvas (a parent clipped away) paints nothing, as in Container.draw.
      if(c == null){
         super.draw(c);
         return;
      }
      if(!primaryMode){
         if(fallbackRenderer != null){
            fallbackRenderer.draw(c,this);
         }
      }else if(isTouched()){
         if(alternateRenderer != null){
            alternateRenderer.draw(c,this);
         }
      }else{
         if(primaryRenderer != null){
            primaryRenderer.draw(c,this);
         }
      }
      super.draw(c);
   }

   public final void setText(String text){
      // Centring is applied again after every text change.
      super.setText(text);
      setHorizontalAlign(HorizontalAlign.Center);
   }
}
