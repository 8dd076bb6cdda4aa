/*
 * Cell content holding one index into the player's entry list. A non-negative index draws the
 * unit's rank image and outlined name, -2 draws the shared locked image, and other negatives draw
 * nothing. SlotSwapListener swaps these objects between containers, so the index travels with the
 * object.
 */
package ui.deploy;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import app.data.CharacterStats;

import app.bitmap.BitmapLoader;
import app.player.PlayerState;

import ui.layout2.HorizontalAlign;
import ui.layout2.Element2;
import ui.layout2.TextPainter;
import ui.layout2.VerticalAlign;
import app.ui.widget.Container;

final class UnitSlot extends Element2
{
  /**
   * Shared by every instance; each constructor sets its style, colour and text size again.
   */
  private static final Paint strokePaint;
  /**
   * Loaded by the first constructor and then reused by all instances.
   */
  private static Bitmap lockedBitmap;
  private byte unitIndex;
  private Bitmap unitBitmap;
  private String unitName;
  
  static {
     strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
     lockedBitmap = null;
  }
  
  public UnitSlot() {
     this.unitBitmap = null;
     this.unitName = null;
     if(lockedBitmap == null) {
        lockedBitmap = BitmapLoader.getUiImage(17);
     }
     strokePaint.setStyle(Paint.Style.STROKE);
     strokePaint.setColor(-256);
     strokePaint.setTextSize(20.0F);
     this.width = 100;
     this.height = 100;
  }
  
  public final void setUnitIndex(byte index) {
     this.unitIndex = index;
     if(index >= 0) {
        // The index must be below the entry count, or this lookup throws.
        CharacterStats stats = PlayerState.INSTANCE.getPlayer().getEntries()[index];
        short rank = stats.getRank();
        if(rank > 0) {
        	this.unitBitmap = BitmapLoader.getTitleImage(rank);
         }
         this.unitName = stats.getLabel();
         Rect bounds = new Rect();
         strokePaint.getTextBounds(this.unitName, 0, this.unitName.length(), bounds);
      } else {
    	  this.unitBitmap = null; 
    	  this.unitName = null;
       }
  }
  
  @Override
  public final void draw(Canvas canvas, Container container) {
     Rect bounds = container.getContentBounds();
     if(this.unitIndex >= 0) {
        if(this.unitBitmap != null) {
           canvas.drawBitmap(this.unitBitmap, null, bounds, strokePaint);
        }
        TextPainter.drawOutlined(canvas, this.unitName, bounds.centerX(), bounds.bottom, HorizontalAlign.Center, VerticalAlign.Bottom, -16777216, -1, 18);
        // The stroke outline appears only while the container is touched.
        if(container.isTouched()) {
           canvas.drawRect(bounds, strokePaint);
        }
     } else if(this.unitIndex == -2) {
        canvas.drawBitmap(lockedBitmap, null, bounds, strokePaint);
     }
  }
  
  public final byte getUnitIndex() {
     return this.unitIndex;
  }
}
