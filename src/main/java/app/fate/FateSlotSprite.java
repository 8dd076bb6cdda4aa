/*
 * Draws one hunt level: a per-level icon with a shared overlay centered on top, the level name at
 * the top and the threshold text at the bottom. The locked or unlocked flag picks between two icon
 * and overlay sets. FateHuntScreen.onFrame sets that flag from tag bits. FateSlotClickHandler and
 * HuntStartListener read it along with getThreshold.
 */
package app.fate;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import app.bitmap.BitmapLoader;
import app.ui.widget.Container;
import com.game.app.GameEngine;
import com.valnorex.cmge.R;
import ui.layout2.Element2;

// 命运槽位精灵
final class FateSlotSprite extends Element2 {
   // 等级名称
   static final String[] names = {
         GameEngine.getInstance().getResourceString(R.string.wxol_hunt_fate_12_text),
         GameEngine.getInstance().getResourceString(R.string.wxol_hunt_fate_13_text),
         GameEngine.getInstance().getResourceString(R.string.wxol_hunt_fate_14_text),
         GameEngine.getInstance().getResourceString(R.string.wxol_hunt_fate_15_text),
         GameEngine.getInstance().getResourceString(R.string.wxol_hunt_fate_16_text) };
   // 各等级所需金币
   static final int[] thresholds = { 8000, 10000, 20000, 40000, 60000 };
   // 未激活图标 ID
   static final short[] inactiveIconIds = { 1106, 1107, 1108, 1109, 1110 };
   // 激活图标 ID
   static final short[] activeIconIds = { 1101, 1102, 1103, 1104, 1105 };
   // 未激活覆盖层图像
   static Bitmap inactiveOverlay = null;
   // 激活覆盖层图像
   static Bitmap activeOverlay = null;

   /**
    * Written by FateHuntScreen.onFrame, and read by draw, FateSlotClickHandler and
    * HuntStartListener.
    */
   boolean unlocked;
   // 未激活图标
   Bitmap inactiveIcon = null;
   // 激活图标
   Bitmap activeIcon = null;
   // 等级索引
   byte index;

   // 构造方法
   FateSlotSprite(byte index) {
      // 加载未激活图标
      this.inactiveIcon = BitmapLoader.getUiImage(inactiveIconIds[index]);
      // 加载激活图标
      this.activeIcon = BitmapLoader.getUiImage(activeIconIds[index]);

      // 加载未激活覆盖层图像
      if (inactiveOverlay == null) {
         // Both overlay bitmaps are static, so the first sprite built loads them and every later
         // sprite reuses them.
         inactiveOverlay = BitmapLoader.getUiImage(119);
      }

      // 加载激活覆盖层图像
      if (activeOverlay == null) {
         activeOverlay = BitmapLoader.getUiImage(118);
      }

      // 设置等级索引
      this.index = index;
   }

   // 绘制方法
   @Override
   public final void draw(Canvas canvas, Container container) {
     // 获取内容边界
     Rect bounds = container.getContentBounds();

     // 获取边界的中心点
     int centerX = bounds.centerX();
     // The index must be 0 to 4, since every per-level array here holds five entries.
     int centerY = bounds.centerY();

     // 创建画笔
     Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

     paint.setColor(-1/*WHITE*/);
     paint.setTextSize(16F);

     // 创建矩形对象
     Rect rect = new Rect();

     // 如果解锁状态为 true
     if (unlocked) {
        // 绘制激活图标
        int x = centerX - (this.activeIcon.getWidth() >> 1);
        // Halving the width and height centers the bitmap. For example, a 64-wide icon with
        // centerX 100 is drawn at x 68.
        int y = centerY - (this.activeIcon.getHeight() >> 1);
        canvas.drawBitmap(this.activeIcon,x ,y,null);
        
        // 绘制激活覆盖层图像
        x = centerX - (this.activeOverlay.getWidth() >> 1);
        y = centerY - (this.activeOverlay.getHeight() >> 1);
        canvas.drawBitmap(this.activeOverlay,x,y,null);
     } else {
        // 绘制未激活图标
        int x = centerX - (this.inactiveIcon.getWidth() >> 1);
        int y = centerY - (this.inactiveIcon.getHeight() >> 1);
        canvas.drawBitmap(this.inactiveIcon,x,y,null);
        
        // 绘制未激活覆盖层图像
        x = centerX - (this.inactiveOverlay.getWidth() >> 1);
        y = centerY - (this.inactiveOverlay.getHeight() >> 1);
        canvas.drawBitmap(this.inactiveOverlay,x,y,null);
     }

     // 获取名称的边界
     String name = names[this.index];
     // The name's baseline sits at the top edge plus the text height, so the text fits just inside
     // the top of the bounds.
     paint.getTextBounds(name, 0, name.length(), rect);

     // 绘制名称文本
     canvas.drawText(name, centerX - (rect.width() >> 1), bounds.top + rect.height(), paint);

     // 获取阈值的边界
     name = GameEngine.getInstance().getResourceString(R.string.wxol_hunt_fate_17_text) + thresholds[this.index];
     // The threshold text is a resource string followed by the number, such as 20000 for index 2.
     // It is drawn with its baseline 5 pixels above the bottom edge.
     paint.getTextBounds(name, 0, name.length(), rect);

     // 绘制阈值文本
     canvas.drawText(name, centerX - (rect.width() >> 1), bounds.bottom - 5, paint);
    }
    

   // 获取阈值
   final int getThreshold() {
      // HuntStartListener does not use this; FateSlotClickHandler compares it with the player's
      // getWidth value.
      return thresholds[this.index];
   }
}
