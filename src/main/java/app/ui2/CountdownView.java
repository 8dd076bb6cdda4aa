/*
 * Counts down to a target time in milliseconds: update recomputes the remaining time from the
 * system clock and fires the finish listener once when it reaches zero. CountdownText reads
 * remaining to draw it. setDuration and setTargetTime restart the countdown and let the listener
 * fire again, and the text options pass straight through to the CountdownText.
 */
package app.ui2;

import android.graphics.Paint;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.ui.widget.Container;
import ui.layout.CellLayoutParams;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;

public final class CountdownView extends Container {
   private CountdownText countdownText = null;
   private long targetTime;
   long remaining;
   private boolean finished;
   private PacketHandler finishListener;
   /**
    * This stroke paint is shared by every instance for the outline, and CountdownText sets it up
    * before each use.
    */
   static Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

   public CountdownView() {
      this.countdownText = new CountdownText();
      this.countdownText.setVerticalAlign(VerticalAlign.Center);
      this.setBackground(this.countdownText);
   }

   /**
    * The target is the current time, so remaining starts at zero or below, and the next update
    * fires the finish listener if one is set.
    */
   public CountdownView(byte unused) {
      this(System.currentTimeMillis() + 0L);
   }

   private CountdownView(long targetTime) {
      this();
      this.targetTime = targetTime;
      this.remaining = targetTime - System.currentTimeMillis();
      this.finished = false;
   }

   /**
    * Returns "" for negative input. Otherwise it splits the seconds into hours, minutes and
    * seconds and drops leading zero units, so 3725000 ms gives 1 hour 2 minutes 5 seconds and 5000
    * ms gives only the seconds part.
    */
   public static String formatDuration(Long durationMillis) {
      int hours = 0;
      String result;
      if(durationMillis < 0L) {
         result = "";
      } else {
         // Divides as a long before narrowing the seconds to an int.
         int seconds = (int)(durationMillis / 1000L);
         StringBuilder builder = new StringBuilder();
         int minutes;
         if(seconds > 60) {
            minutes = seconds / 60;
            seconds %= 60;
         } else {
            minutes = 0;
         }

         if(minutes > 60) {
            hours = minutes / 60;
            minutes %= 60;
         }

         if(hours > 0) {
            builder.append(hours + "小时");
            builder.append(minutes + "分");
            builder.append(seconds + "秒");
         } else if(minutes > 0) {
            builder.append(minutes + "分");
            builder.append(seconds + "秒");
         } else if(seconds >= 0) {
            builder.append(seconds + "秒");
         }

         result = builder.toString();
      }

      return result;
   }

   public final void setTextSize(int size) {
      this.countdownText.setTextSize(size);
      CellLayoutParams params = this.getParams();
      boolean fixedSize;
      // A re-layout is requested only when the params fix the width or the height.
      if(params.fixedWidth || params.fixedHeight) {
         fixedSize = true;
      } else {
         fixedSize = false;
      }

      if(fixedSize) {
         this.invalidateLayout();
      }

   }

   public final void setDuration(long durationMillis) {
      this.targetTime = System.currentTimeMillis() + durationMillis;
      this.remaining = this.targetTime - System.currentTimeMillis();
      this.finished = false;
   }

   public final void setTargetTime(long time) {
      this.targetTime = time;
      this.remaining = this.targetTime - System.currentTimeMillis();
      this.finished = false;
   }

   public final void setFinishListener(PacketHandler listener) {
      this.finishListener = listener;
   }

   public final void setTextAlign(HorizontalAlign align) {
      this.countdownText.setHorizontalAlign(align);
   }

   public final void setSuffix(String suffix) {
      this.countdownText.suffix = suffix;
   }

   /**
    * Text drawn before the remaining time.
    */
   public final void setLabel(String label) {
      this.countdownText.prefix = label;
   }

   public final void setTextColor(int color) {
      this.countdownText.setColor(color);
   }

   /**
    * Draws the time over a black outline.
    */
   public final void enableOutline() {
      this.countdownText.outlined = true;
   }

   /**
    * Both tests read the clock directly rather than remaining, so they hold even between update
    * calls.
    */
   public final boolean isExpired() {
      return this.targetTime <= System.currentTimeMillis();
   }

   public final boolean isRunning() {
      return this.targetTime > System.currentTimeMillis();
   }

   @Override
   public final void update() {
      this.remaining = this.targetTime - System.currentTimeMillis();
      // The finished flag keeps the listener from firing on every later update; the listener
      // receives a null packet.
      if(this.remaining <= 0L && !this.finished) {
         if(this.finishListener != null) {
            this.finishListener.handlePacket((Packet)null);
         }

         this.finished = true;
      }

      super.update();
   }
}
