package app.layer;

import android.graphics.Canvas;
import android.graphics.Rect;

import app.net.packet.Packet;
import app.net.packet.reply.ReplyPacket;
import app.net.packet.status.StatusPacket;
import ui.layout2.Checkable;
import app.ui.widget.ActionBinder;
import app.ui.widget.Container;
import app.ui2.EffectManager;
import app.ui2.ScreenLevel;

/**
 * 3个显示层的管理类，负责布局对象的添加，事件分发，渲染。
 *
 */
public final class LayerManager{

   private ActionBinder host = null;

   private EffectManager lowLayer = null;

   private EffectManager midLayer = null;

   private EffectManager topLayer = null;

   private Rect bounds = new Rect();

   private Container current = null;

   private Container previous = null;

   private Container lastHit = null;

   private boolean dispatching = false;

   /**
    * Built eagerly at class load, so the constructor's EffectManager lookups run before any caller
    * can reach the instance.
    */
   private static LayerManager instance = new LayerManager(); /* 单例模式 */

   private LayerManager(){
      lowLayer = EffectManager.getInstance(ScreenLevel.low);
      midLayer = EffectManager.getInstance(ScreenLevel.mid);
      topLayer = EffectManager.getInstance(ScreenLevel.top);
   }

   public static LayerManager getInstance(){
      return instance;
   }

   /**
    * Every layer gets the same rectangle anchored at the origin; width and height become right and
    * bottom, e.g. 480x800 gives (0,0,480,800).
    */
   public final void setSize(int width,int height){
      final int left = 0;
      final int top = 0;
      width += left;
      height += top;

      topLayer.setBounds(left,top,width,height);
      midLayer.setBounds(left,top,width,height);
      lowLayer.setBounds(left,top,width,height);

      this.bounds.set(left,top,width,height);
   }

   public final void setHost(ActionBinder host){
      this.host = host;
   }

   /**
    * The old current is deactivated before the new one is activated, and is kept as previous for
    * dispatchToPrevious and routeHost.
    */
   public final void setCurrent(Container c){
      previous = current;
      if(previous != null){
         previous.setTouched(false);
      }
      current = c;
      if(current != null){
         current.setTouched(true);
      }
   }

   public final EffectManager getMidLayer(){
      return midLayer;
   }

   public final EffectManager getLowLayer(){
      return lowLayer;
   }

   /**
    * Tries the top layer first, then mid, then low; the first layer that marks the event sent owns
    * it and becomes current. If none does, current is cleared.
    */
   public final void dispatchTouch(StatusPacket evt){
      try{
         topLayer.handleStatus(evt);
         if(evt.isSent()){
            setCurrent(evt.target);
            return;
         }
         midLayer.handleStatus(evt);
         if(evt.isSent()){
            setCurrent(evt.target);
            return;
         }
         lowLayer.handleStatus(evt);
         if(evt.isSent()){
            setCurrent(evt.target);
            return;
         }
         setCurrent(null);
      }catch(Exception e){
         e.printStackTrace();
      }
   }

   /**
    * The first pointer event of a gesture bubbles from current up through its parents until one
    * marks it sent; later events go straight to that container until releaseActive clears the
    * flag.
    */
   public final void dispatchMove(StatusPacket evt){
      if(!dispatching){
         Container c = current;
         // Set even if no container takes the event, so later events in the gesture are dropped
         // while lastHit stays null.
         dispatching = true;
         while(c != null){
            c.handleMove(evt);
            if(evt.isSent()){
               lastHit = c;
               break;
            }
            c = c.getParent();
         }
      }else{
         if(lastHit != null){
            lastHit.handleMove(evt);
         }
      }
   }

   /**
    * The dispatching flag is always reset here, but current and lastHit are only cleared when
    * current is visible.
    */
   public final void releaseActive(StatusPacket evt){
      if(current != null){
         if(current.isVisible()){
            current.handleTouchUp(evt);
            setCurrent(null);
            lastHit = null;
         }
      }
      dispatching = false;
   }

   public final void dispatchToPrevious(StatusPacket evt){
      if(previous != null){
         if(previous.isVisible()){
            previous.handleClick(evt);
         }
      }
   }

   /**
    * A double tap (code 5) goes to the container the last gesture left.
    */
   public final void dispatchDoubleTap(StatusPacket evt){
      if(previous != null){
         if(previous.isVisible()){
            previous.handleDoubleTap(evt);
         }
      }
   }

   /**
    * The host sees the packet before any layer and can stop it by marking it sent.
    */
   public final void routeHost(Packet p){
      try{
         host.dispatch(p);
         if(p.isSent()){
            return;
         }
         topLayer.handlePacket(p);
         if(p.isSent()){
            return;
         }
         midLayer.handlePacket(p);
         if(p.isSent()){
            return;
         }
         lowLayer.handlePacket(p);
      }catch(Exception e){
         e.printStackTrace();
      }
   }

   public final void routeHost(ReplyPacket r){
      try{
         topLayer.handleDrop(r);
         if(r.isSent()){
            return;
         }
         midLayer.handleDrop(r);
         if(r.isSent()){
            return;
         }
         lowLayer.handleDrop(r);
      }catch(Exception e){
         e.printStackTrace();
      }
   }

   public final void routeHost(StatusPacket statusPacket){
      if(previous != null){
         if(previous.isVisible()){
            previous.handleStatus(statusPacket);
         }
      }
   }

   public final Rect getBounds(){
      return bounds;
   }

   public final void release(){
      topLayer.release();
      midLayer.release();
      lowLayer.release();
   }

   public final void reset(){
      topLayer.clearScreens();
      midLayer.clearScreens();
      lowLayer.clearScreens();
   }

   public static void addToLayer(Checkable c,ScreenLevel l){
      EffectManager.getInstance(l).addEffect(c);
   }

   /**
    * Draws bottom to top so higher layers paint over lower ones; within a layer, effects go over
    * screens.
    */
   public final void draw(Canvas canvas){
      this.lowLayer.draw(canvas);
      this.lowLayer.drawEffects(canvas);
      this.midLayer.draw(canvas);
      this.midLayer.drawEffects(canvas);
      this.topLayer.draw(canvas);
      this.topLayer.drawEffects(canvas);
   }
}
