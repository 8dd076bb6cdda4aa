/*
 * A 64-by-64 drawable that shows one fate envelope. An envelope tagged 1 is drawn as a shared coin
 * bitmap stretched to the container's content bounds; one that holds an item is drawn as an
 * animation centred in those bounds; anything else draws nothing. setFate chooses which of these
 * to use, and prepare advances the animation once per call.
 */
package app.fate;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import app.animation.AnimationPlayer;
import app.bitmap.BitmapLoader;
import app.model.Envelope;
import app.ui.widget.Container;
import ui.layout2.Element2;

final  class FateCell extends Element2 {
    /**
     * Loaded on the first tag-1 envelope and then shared by every cell.
     */
    static Bitmap coinBitmap;
    Envelope fate;
    /**
     * Sent to the server by startFusion. FateView passes 4 for grid cells and 5 for character
     * side-panel cells.
     */
    byte slot;
    AnimationPlayer animation;

    static {
        FateCell.coinBitmap = null;
    }

    FateCell(Envelope fate, byte slot) {
        super();
        // The constructor may be given null. setFate ignores null, so such a cell keeps a null
        // fate and draws nothing until a real envelope arrives.
        this.fate = null;
        this.slot = 0;
        this.animation = null;
        this.setFate(fate);
        this.slot = slot;
        this.width = 64;
        this.height = 64;
    }

    @Override
    public final void prepare() {
        if (this.animation != null) {
            this.animation.advanceFrame();
        }
    }

    @Override
    public final void draw(Canvas canvas, Container element) {
        if (this.fate != null) {
            Rect rect = element.getContentBounds();
            if (this.fate.getTag() == 1) {
                canvas.drawBitmap(FateCell.coinBitmap, null, rect, null);
            } else if (this.animation != null) {
                this.animation.draw(canvas, rect.centerX(), rect.centerY());
            }
        }
    }

    final void setFate(Envelope fate) {
        // A null argument changes nothing, so refreshing a cell with null keeps its previous
        // envelope and drawing.
        if (fate != null) {
            if (fate.getTag() == 1) {
                this.animation = null;
                if (FateCell.coinBitmap == null) {
                    FateCell.coinBitmap = BitmapLoader.getUiImage(117);
                }
            } else if (fate.getItem() != null) {
                // A new player is created and restarted at frame 0 on every call, even when the
                // item is the same as before.
                this.animation = new AnimationPlayer(fate.getItem().getWeight());
                this.animation.play(0, 0);
            } else {
                this.animation = null;
            }
            this.fate = fate;
        }
    }
}
