/*
 * Lays out parsed rich text as a fixed-width element and draws it at a position taken from the
 * container's content box and the element's alignment. The height comes from the parsed line
 * count, so the layout can reserve space before anything is drawn.
 */
package app.ui.overlay;

import android.graphics.Canvas;
import android.graphics.Rect;

import app.ui.widget.Container;
import com.dralafen.RichText;
import ui.layout2.Element2;

public final class FontLabel extends Element2 {
    private RichText font;
    private int textColor;
    private int textSize;
    private int boxWidth;
    public FontLabel(String text) {
        // This default height, the same as the stored textSize, applies when no text is given.
        this.height = 18;
        if (text != null) {
            this.font = RichText.parse(text);
            // For example, 3 lines with a line height of 20 give a height of 60.
            this.height = this.font.getLineCount() * this.font.getLineHeight();
        }
        this.boxWidth = 200;
        this.width = 200;
        this.textColor = -16711681;
        this.textSize = 18;
    }

    @Override
    public final void draw(Canvas g, Container container) {
        int x = 0;
        int y = 0;
        Rect box = container.getContentBounds();
        if (!box.isEmpty()) {
            switch (this.horizontalAlign) {
                case Center:
                    // x is the left edge here: the content box 0..300 with width 200 gives 50.
                    x = (((box.left + box.right) - this.width) >> 1);
                    break;
                case Left:
                    x = box.left;
                    break;
                case Right:
                    x = box.right - width;
                    break;
            }
            switch (this.verticalAlign) {
                case Center:
                    // Centre adds the height before halving: top 0, bottom 100 and height 60 give
                    // 80.
                    y = ((box.top + box.bottom) + this.height) >> 1;
                    break;
                case Top:
                    y = box.top;
                    break;
                case Bottom:
                    y = box.bottom;
                    break;
            }
            // A label built from null text has no font and draws nothing.
            if (font != null) {
                // The line height is passed on each call, so lines are spaced by the parsed font's
                // own line height.
                font.draw(g, x, y, font.getLineHeight(), this.textColor);
            }
        }
    }
}
