package app.ui2;

import android.graphics.Rect;

import app.net.listener.PacketHandler;
import app.net.packet.status.StatusPacket;
import ui.layout.Layouts;
import app.ui.widget.ComponentContainer;
import app.ui.widget.Container;

/**
 * Scroll offsets are zero or negative: scrollY runs from 0 at the top to -maxScrollY at the
 * bottom.
 */
public class ScrollPanel extends ComponentContainer{

   private int maxScrollY;

   private int maxScrollX;

   private int scrollX;

   private int scrollY;

   private int pendingDx;

   private int pendingDy       ;

   private int accumDx;

   private int accumDy;

   private boolean canScrollX;

   private boolean canScrollY;

   /**
    * Percent values are one-shot requests; -1 means none pending, and onLayout consumes them.
    */
   private byte scrollXPercent;

   private byte scrollYPercent;

   private PacketHandler listener;

   public ScrollPanel(){
      canScrollX = false;
      canScrollY = true;
      listener = new ScrollListener(this);
      super.setMoveListener(listener);
      enableClip();
      setLayoutListener(Layouts.DEFAULT);
   }

   public final void dispatch(Container comp){
      appendComponent(comp);
   }

   public final void dispatchArrange(Container comp){
      bind(0,comp);
   }

   public final void removeChild(Container comp){
      removeComponent(comp);
   }

   /**
    * Ranges come from the farthest child edge past the panel's own edge. E.g. bottom 500 with a
    * child ending at 800 gives maxScrollY 300.
    */
   protected final void onLayout(){
      if(layoutListener != null){
         layoutListener.arrange(this);
      }
      Container elems[] = getDrawChildren();
      Rect b = getBounds();
      int btm = b.bottom;
      int rgt = b.right;
      for(Container comp2:elems){
         Rect b2 = comp2.getBounds();
         if(rgt < b2.right){
            rgt = b2.right;
         }
         if(btm < b2.bottom){
            btm = b2.bottom;
         }
      }
      maxScrollY = btm - b.bottom;
      maxScrollX = rgt - b.right;
      if(maxScrollX < 0){
         maxScrollX = 0;
      }
      if(maxScrollY < 0){
         maxScrollY = 0;
      }

      if(scrollXPercent >= 0){
         // E.g. maxScrollX 300 at 50 percent gives scrollX -150.
         scrollX = -maxScrollX * scrollXPercent / 100;
         scrollXPercent = -1;
      }

      if(scrollYPercent >= 0){
         scrollY = -maxScrollY * scrollYPercent / 100;
         scrollYPercent = -1;
      }

      // Children are laid out unscrolled, so the stored offset is applied again after each layout.
      if(scrollX != 0 || scrollY != 0){
         for(Container comp3:elems){
            comp3.offsetBy(scrollX,scrollY);
         }
      }
   }

   public final void disableHorizontal(){
      canScrollX = false;
   }

   public final void setHorizontal(boolean b){
      canScrollX = b;
   }

   /**
    * Returns true when clamping leaves nothing to move, which tells tick to stop any fling.
    */
   public final boolean scrollBy(int dx,int dy){
      int nx = scrollX + dx;
      int ny = scrollY + dy;
      if(!canScrollX){
         nx = 0;
      }else if(nx > 0){
         nx = 0;
      }else if(nx < -maxScrollX){
         nx = -maxScrollX;
      }
      if(!canScrollY){
         ny = 0;
      }else if(ny > 0){
         ny = 0;
      }else if(ny < -maxScrollY){
         ny = -maxScrollY;
      }
      int dx2 = nx - scrollX;
      int dy2 = ny - scrollY;
      if(dx2 == 0 && dy2 == 0){
         return true;
      }
      // While a layout is pending, children are not moved; onLayout applies the new offset.
      if(!needsLayout){
         Container elems[] = getDrawChildren();
         for(Container e:elems){
            e.offsetBy(dx2,dy2);
         }
      }
      scrollX = nx;
      scrollY = ny;
      return false;
   }

   public final void setScrollYPercent(byte p){
      // The x percent is reset to 0 alongside the requested y percent.
      if(scrollXPercent != 0 || scrollYPercent != p){
         scrollXPercent = 0;
         scrollYPercent = p;
         requestLayout();
      }
   }

   /**
    * Deltas add up until the next tick; the last delta is also kept as fling speed.
    */
   public final void addScrollDelta(int dx,int dy){
      if(canScrollX){
         accumDx += dx;
         pendingDx = dx;
      }
      if(canScrollY){
         accumDy += dy;
         pendingDy = dy;
      }
   }

   public final void setVerticalScrollable(boolean b){
      canScrollY = b;
   }

   public final void resetScroll(){
      if(scrollX != 0 || scrollY != 0){
         scrollX = 0;
         scrollY = 0;
         requestLayout();
      }
   }

   public final void scrollToTop(){
      if(scrollYPercent != 0){
         scrollYPercent = 0;
         requestLayout();
      }
   }

   public final void scrollToBottom(){
      if(scrollYPercent != 100){
         scrollYPercent = 100;
         requestLayout();
      }
   }

   /**
    * Direct drag deltas win; with none pending, the fling speed slides by one pixel per tick
    * toward zero. E.g. dy -4 moves -4, -3, -2, then stops.
    */
   public final void update(){
      super.update();
      if(accumDy != 0 || accumDx != 0){
         if(scrollBy(accumDx,accumDy)){
            pendingDx = 0;
            pendingDy = 0;
         }
         accumDx = 0;
         accumDy = 0;
      }else if(pendingDx != 0 || pendingDy != 0){
         if(!scrollBy(pendingDx,pendingDy)){
            if(pendingDy < -1){
               pendingDy++;
            }else if(pendingDy > 1){
               pendingDy--;
            }else{
               pendingDy = 0;
            }
            if(pendingDx < -1){
               pendingDx++;
            }else if(pendingDx > 1){
               pendingDx--;
            }else{
               pendingDx = 0;
            }
         }else{
            pendingDx = 0;
            pendingDy = 0;
         }
      }
   }

   /**
    * Any new status packet cancels a running fling before normal dispatch.
    */
   public void handleStatus(StatusPacket p){
      if(pendingDx != 0 || pendingDy != 0){
         pendingDx = 0;
         pendingDy = 0;
      }
      super.handleStatus(p);
   }
}
