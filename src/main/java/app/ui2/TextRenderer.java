/*
 * Draws a TextInputView's text inside the view's content bounds. It keeps the font metrics, cursor
 * and horizontal scroll offset that drawing and touch handling use. A focused view gets one line,
 * scrolled to keep the cursor visible, plus a blinking cursor mark while pressed. An unfocused
 * view gets the whole text wrapped to the content width. Text must be set before the size, since
 * recomputing metrics measures the current text.
 */
package app.ui2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import ui.layout2.Element2;
import app.ui.widget.Container;

final class TextRenderer extends Element2 {
    private static final boolean assertionsDisabled = !app.ui2.TextInputView.class
            .desiredAssertionStatus();

    /**
     * Distance from the baseline to the bottom of the line box, taken from the font's bottom
     * metric.
     */
    int baseline;
    /**
     * Width of one sample character; an eighth of it separates the cursor from the text after it.
     */
    int charWidth;
    /**
     * Index in text before which the cursor sits, from 0 to text.length().
     */
    int cursor;
    /**
     * Counts pressed frames for the blink cycle and is reset before it can overflow.
     */
    byte blinkCounter;
    int lineHeight;
    /**
     * Index of the first character drawn on the focused line; fitCursor counts from it.
     */
    int offset;
    int textColor;
    int textSize;
    
    String text;

    @Override
    public final void draw(final Canvas canvas, final Container container) {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        final Rect rect = container.getContentBounds();
        if (!rect.isEmpty()) {
            final int x = rect.left;
            final int size = text.length();
            // The container must be a TextInputView; its focused flag picks single-line or wrapped
            // drawing.
            if (((TextInputView) container).focused) {
                // draw single-line, know offset and cursor
                final int y;
                // y is the bottom of the line box. height is the inherited field that
                // updateMetrics sets to the full line height.
                switch (verticalAlign) {
                case Top:
                    y = rect.top + height;
                    break;

                case Bottom:
                    y = rect.bottom;
                    break;

                case Center:
                    y = ((rect.top + rect.bottom) + height) >> 1;
                    break;

                default:
                    if (!assertionsDisabled) {
                        throw new AssertionError();
                    } else {
                        y = 0;
                        break;
                    }
                }
                int edge = x;
                // Subtracting the bottom metric turns the box bottom into the baseline. With
                // content from 0 to 40, height 24 and baseline 5, Center gives y 32 and textY 27.
                final int textY = y - baseline;
                if (size > 0) {
                    final float width[] = new float[1];
                    // Measuring backwards from the cursor counts how many characters just before
                    // it fit in the content width. With cursor 20 and 12 fitting, offset becomes 8
                    // and characters 8 to 19 are drawn, so the line scrolls to keep the cursor
                    // visible.
                    final int count = paint.breakText(text, 0, cursor, false,
                            rect.width(), width);
                    offset = cursor - count;
                    canvas.drawText(text.substring(offset, cursor), x, textY,
                            paint);
                    // edge is where the cursor mark and the rest of the text begin.
                    edge += width[0];
                }

                if (container.isPressed()) {
                    // draw cursor mark, component is pressed
                    if (blinkCounter++ > 4) {
                        canvas.drawText("|", edge, textY, paint);
                        if (blinkCounter == 8) {
                            blinkCounter = 0;
                        }
                    }
                }
                // Text after the cursor is drawn from edge with no width limit of its own.
                canvas.drawText(text.substring(cursor), edge + (charWidth >> 3),
                        textY, paint);
            } else {
                // draw multi-line
                int currentY = rect.top + lineHeight;
                if (size > 0) {
                    final int end = size;
                    int start = 0;
                    final float width[] = new float[1];
                    // Each pass draws as much as fits on one line. If nothing fits, drawing stops.
                    do {
                        if (start >= end) {
                            break;
                        }
                        final int count = paint.breakText(text, start, end,
                                false, rect.width(), width);
                        if (count == 0) {
                            break;
                        }
                        canvas.drawText(text.substring(start, start + count), x,
                                currentY, paint);
                        currentY += lineHeight;
                        start += count;
                    } while (true);
                }
            }
        }
    }

    final boolean setText(final String contents) {
        final boolean flag1;
        // Returns whether the text changed. New text recomputes metrics, moves the cursor to its
        // end and resets the scroll offset. contents must not be null, since its length is read
        // right after.
        if (text == null || !text.equals(contents)) {
            text = contents;
            flag1 = true;
            updateMetrics();
            setCursor(text.length());
            offset = 0;
        } else {
            flag1 = false;
        }
        return flag1;
    }

    final boolean setTextSize(final int contents) {
        final boolean flag1;
        // Returns whether the size changed; metrics are recomputed only then.
        if (textSize != contents) {
            flag1 = true;
            textSize = contents;
            updateMetrics();
            updateMetrics();
        } else {
            flag1 = false;
        }
        return flag1;
    }

    TextRenderer() {
    }

    private final void updateMetrics() {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        final Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        // height and lineHeight both span the full box from the font's top metric to its bottom
        // metric.
        height = fmi.bottom - fmi.top;
        charWidth = (int) paint.measureText("\u5b57");
        lineHeight = fmi.bottom - fmi.top;
        baseline = fmi.bottom;
        // The text's measured width is rounded to the nearest pixel, so 41.6 becomes 42.
        width = (int) (paint.measureText(text) + 0.5);
    }

    final void setColor(final int color) {
        textColor = color;
    }

    final void fitCursor(final int x) {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        // x is relative to the content's left edge. Counting forwards from offset, the characters
        // that fit within x give the cursor, so offset 8 with 6 fitting puts it at 14.
        final int breakIiTextCount = paint.breakText(text, offset, text.length(), true, x, null);
        cursor = offset + breakIiTextCount;
    }

    final void setCursor(final int position) {
        // Positions outside 0 to text.length() are ignored and the cursor stays where it was. For
        // text of length 5, 5 is taken and 6 is not.
        if (position >= 0 & position <= text.length()) {
            cursor = position;
        }
    }
}
