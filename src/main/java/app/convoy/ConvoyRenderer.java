/*
 * Per-frame driver for the convoy view. prepare swaps three pairs of rows according to whether
 * their counters are running, then advances convoys for each grade slot whose interval has
 * elapsed. draw renders the scene and then the convoy sprites. It reads and writes the shown flags
 * and lastUpdate timestamps that ConvoyView owns.
 */
package app.convoy;

import android.graphics.Canvas;
import android.graphics.Paint;
import game.scene.SceneManager;
import ui.layout2.Element2;
import app.ui.widget.Container;
import java.util.concurrent.CopyOnWriteArrayList;

final class ConvoyRenderer extends Element2 {
    final ConvoyView owner;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    ConvoyRenderer(ConvoyView convoyView) {
        // Delegates to the private constructor; the byte argument is ignored.
        this(convoyView, (byte) 0);
    }

    private ConvoyRenderer(ConvoyView convoyView, byte b) {
        this.owner = convoyView;
    }

    @Override
    public final void prepare() {
        boolean row4Running;
        super.prepare();
        if (this.owner.row4Counter.isRunning()) {
            row4Running = true;
        } else {
            row4Running = false;
        }
        boolean row6Running = this.owner.row6Counter.isRunning();
        boolean row2Running = this.owner.row2Counter.isRunning();
        // A row pair is swapped only when the counter state differs from the stored flag, so
        // enable calls happen once per change rather than on every frame.
        if (row4Running != this.owner.row4Shown) {
            this.owner.row4Shown = row4Running;
            if (this.owner.row4Shown) {
                this.owner.row3.setEnabled(false);
                this.owner.row4.setEnabled(true);
            } else {
                this.owner.row3.setEnabled(true);
                this.owner.row4.setEnabled(false);
            }
        }
        if (row6Running != this.owner.row6Shown) {
            this.owner.row6Shown = row6Running;
            if (this.owner.row6Shown) {
                this.owner.row5.setEnabled(false);
                this.owner.row6.setEnabled(true);
            } else {
                this.owner.row5.setEnabled(true);
                this.owner.row6.setEnabled(false);
            }
        }
        if (row2Running != this.owner.row2Shown) {
            this.owner.row2Shown = row2Running;
            if (this.owner.row2Shown) {
                this.owner.row1.setEnabled(false);
                this.owner.row2.setEnabled(true);
            } else {
                this.owner.row1.setEnabled(true);
                this.owner.row2.setEnabled(false);
            }
        }
        // slots whose refresh interval has elapsed since their last update
        boolean[] flags = new boolean[5];
        long currentTime = System.currentTimeMillis();
        for (int i = 0; i < 5; i++) {
            // A slot is due when more than its interval has passed since its last update; its
            // timestamp is then reset to now. With an interval of 1000 and a last update 1500 ms
            // ago, the slot fires.
            if (ConvoyView.intervals[i] < currentTime - this.owner.lastUpdate[i]) {
                flags[i] = true;
                this.owner.lastUpdate[i] = currentTime;
            }
        }
        // Due slots still get their timestamps reset when the list is empty, but nothing is
        // advanced.
        if (this.owner.convoys.size() > 0) {
            for (ConvoyEntry entry : (CopyOnWriteArrayList<ConvoyEntry>) this.owner.convoys) {
                if (entry.arrived) {
                    // Arrived convoys keep moving 100 pixels to the right on each prepare.
                    entry.offset += 100;
                }
            }
            for (int i2 = 0; i2 < 5; i2++) {
                if (flags[i2]) {
                    ConvoyView.advanceConvoy(this.owner, i2);
                }
            }
        }
    }

    @Override
    public final void draw(Canvas canvas, Container container) {
        // The scene is drawn first, so convoy sprites appear on top of it.
        SceneManager.instance.render(canvas);
        for (ConvoyEntry entry : (CopyOnWriteArrayList<ConvoyEntry>) this.owner.convoys) {
            // When ready is false, only entries with a grade code above 0 are drawn; ToggleHandler
            // flips this flag.
            if (this.owner.ready) {
                entry.draw(canvas, this.paint);
            } else if (entry.data.getCode() > 0) {
                entry.draw(canvas, this.paint);
            }
        }
    }
}
