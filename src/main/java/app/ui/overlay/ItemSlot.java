/*
 * Draws an envelope's item icon stretched over the content box, with an optional count in the
 * bottom-left corner, or a shared placeholder image when the envelope's tag is 1. setItem caches
 * the icon for each instance. The placeholder bitmap and the Paint are static and shared by every
 * slot.
 */
package app.ui.overlay;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import app.bitmap.BitmapLoader;
import app.model.Envelope;
import app.model.Item;
import app.ui.widget.Container;
import ui.layout2.Element2;

public final class ItemSlot extends Element2 {
    private static final Paint paint = new Paint();
    /**
     * Loaded by the first constructor call and reused by all instances after that.
     */
    private static Bitmap emptyBitmap = null;
    private Envelope item;
    private Bitmap itemBitmap = null;
    private boolean showCount = true;
    private boolean highlighted = false;

    public ItemSlot(Envelope item) {
        if (emptyBitmap == null) {
            emptyBitmap = BitmapLoader.getUiImage(2);
        }
        setItem(item);
        // The colour of the static Paint is set again on every construction; all slots draw with
        // this same object.
        paint.setColor(-1);
    }

    @Override
    public final void draw(Canvas g, Container container) {
        Rect box = container.getContentBounds();
        if (this.item != null) {
            if (this.item.getTag() == 1) {
                // Tag 1 draws only the placeholder and skips the icon and count. A null source
                // rect scales the whole bitmap into box.
                g.drawBitmap(emptyBitmap, null, box, paint);
                return;
            }
            Item ptr = this.item.getItem();
            if (ptr != null) {
                g.drawBitmap(this.itemBitmap, null, box, paint);
                if (this.showCount) {
                    // The count shown is the getSpeed value, and 0 or 1 shows nothing. For
                    // example, 5 draws "5" with its baseline on box.bottom.
                    byte speed = ptr.getSpeed();
                    if (speed > 1) {
                        g.drawText(new StringBuilder().append((int) speed).toString(), box.left, box.bottom, paint);
                    }
                }
                if ((ptr.getLevel() & 2) != 0) {
                    boolean highlighted = this.highlighted;
                }
            }
        }
    }

    public final void setItem(Envelope envelope) {
        this.item = envelope;
        // An envelope with no item keeps the previous itemBitmap; draw does not use it, because it
        // checks the item first.
        if (envelope != null) {
            Item ptr = envelope.getItem();
            if (ptr != null) {
                this.itemBitmap = BitmapLoader.getItemIcon(ptr.getWeight());
                return;
            }
            return;
        }
        // Only a null envelope clears the cached bitmap.
        this.itemBitmap = null;
    }

    public final void hideCount() {
        // This is one-way: no method turns the count back on.
        this.showCount = false;
    }

    public final Envelope getItem() {
        return this.item;
    }
}
