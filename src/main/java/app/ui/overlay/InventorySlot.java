/*
 * Shows one inventory entry as an icon and two text lines, the item label and then a currency name
 * with its amount, plus a two-colour outline while the container is pressed. setItem caches the
 * icon bitmap and reloads it only when the item's weight value changes; draw reads that cache.
 */
package app.ui.overlay;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import app.bitmap.BitmapLoader;
import app.model.CurrencyRecord;
import app.model.Item;
import app.model.NestedRecord;
import app.ui.widget.Container;
import ui.layout2.Element2;
import ui.layout2.TextPainter;

public final class InventorySlot extends Element2 {
    private NestedRecord item;
    private Bitmap iconBitmap;
    /**
     * One Paint per slot, used for the outline and for the icon.
     */
    private Paint paint = new Paint();

    public InventorySlot() {
        // Goes through setItem so that the icon cache starts out null along with the item.
        setItem(null);
    }

    @Override
    public final void draw(Canvas g, Container container) {
        Rect box = container.getContentBounds();
        if (container.isPressed()) {
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setColor(-544484);
            // Two nested outlines: the box itself, then one inset by a pixel on each side in a
            // second colour.
            g.drawRect(box, this.paint);
            this.paint.setColor(-4582645);
            g.drawRect(box.left + 1, box.top + 1, box.right - 1, box.bottom - 1, this.paint);
        }
        if (this.item != null) {
            g.drawBitmap(this.iconBitmap, box.left + 4, box.top + 4, this.paint);
            // The label colour is looked up by the item's kind in Item.colorValues, so the kind
            // must be a valid index there.
            TextPainter.drawTextTop(g, this.item.getItem().getLabel(), box.left + 55, box.top + 12, Item.colorValues[this.item.getItem().getKind()]);
            // The currency kind indexes CurrencyRecord.NAMES and also picks the colour: kind 1
            // gets one colour and every other kind another. Name and amount are separated by two
            // spaces.
            TextPainter.drawTextTop(g, CurrencyRecord.NAMES[this.item.getCurrency().getKind()] + "  " + this.item.getCurrency().getAmount(), box.left + 55, box.top + 30, this.item.getCurrency().getKind() == 1 ? -256 : -1);
        }
    }

    public final void setItem(NestedRecord item) {
        if (item == null) {
            this.iconBitmap = null;
        } else {
            short weight = item.getItem().getWeight();
            // weight is the key passed to getItemIcon. Replacing an item of weight 5 with another
            // of weight 5 keeps the cached bitmap.
            if (this.item == null || this.item.getItem().getWeight() != weight) {
                this.iconBitmap = BitmapLoader.getItemIcon(weight);
            }
        }
        // Assigned only after the comparison above, which needs the previous item.
        this.item = item;
    }

    public final NestedRecord getItem() {
        return this.item;
    }
}
