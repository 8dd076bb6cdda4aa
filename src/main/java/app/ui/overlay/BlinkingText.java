/*
 * Draws one line of outlined text at the content box's left edge, centred vertically, and after
 * each setText runs a short flash sequence driven only by draw calls. step counts frames within a
 * phase, flashing picks the colour of the current phase, cycles counts finished normal phases, and
 * animating gates all of them.
 */
package app.ui.overlay;

import android.graphics.Canvas;
import android.graphics.Rect;

import app.ui.widget.Container;
import ui.layout2.Element2;
import ui.layout2.HorizontalAlign;
import ui.layout2.TextPainter;
import ui.layout2.VerticalAlign;

public final class BlinkingText extends Element2 {
    private int step;
    private int cycles;
    /**
     * Stays empty until setText, so a new instance draws empty text in its own colour.
     */
    private String text = "";
    private boolean animating = false;
    private boolean flashing = false;
    private int color;

    public BlinkingText(int color) {
        this.color = color;
    }

    // After setText the colour toggles every two frames until three flash cycles have passed.
    @Override
    public final void draw(Canvas g, Container container) {
        Rect box = container.getContentBounds();
        TextPainter.resetTextSize();
        if (!this.animating) {
            // When idle, it draws in the configured colour and leaves the counters alone.
            TextPainter.drawOutlined(g, this.text, box.left, box.centerY(), HorizontalAlign.Left, VerticalAlign.Center, -16777216, this.color, 18);
        } else if (this.flashing) {
            TextPainter.drawOutlined(g, this.text, box.left, box.centerY(), HorizontalAlign.Left, VerticalAlign.Center, -16777216, -12463837, 18);
            this.step++;
            if (this.step == 2) {
                this.flashing = false;
                // The stop check runs only when a flash phase ends. The sequence is therefore
                // normal, flash, repeated three times over two frames each, for twelve drawn
                // frames, with cycles reset for the next setText.
                if (this.cycles == 3) {
                    this.animating = false;
                    this.cycles = 0;
                }
                this.step = 0;
            }
        } else {
            TextPainter.drawOutlined(g, this.text, box.left, box.centerY(), HorizontalAlign.Left, VerticalAlign.Center, -16777216, this.color, 18);
            this.step++;
            if (this.step == 2) {
                this.flashing = true;
                this.cycles++;
                this.step = 0;
            }
        }
    }

    public final void setText(String text) {
        this.text = text;
        // A call during a running sequence only sets the flag again; step, cycles and flashing
        // carry on, so the sequence is not restarted.
        this.animating = true;
    }
}
