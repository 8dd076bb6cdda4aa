/*
 * Draws the magnitude of an int as a row of digit images cut from a sprite sheet, placed by
 * horizontal and vertical alignment. Each digit is a 25 by 31 pixel cell, and the digit's value
 * picks the cell's x position in the sheet row starting at sheetY. The paint and the digit buffer
 * are static and reused by every call, so their contents only matter within one call.
 */
package com.dralafen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;

public final class NumberRenderer {

    private static Paint paint;
    /**
     * Ten slots, enough for the at most ten decimal digits of an int's magnitude, filled least
     * significant digit first.
     */
    private static byte[] digits;
    private static int digitCount;

    static {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        digits = new byte[10];
    }

    public static int drawNumber(final Canvas canvas, final Bitmap digitSheet, final int sheetY, int posX, int posY, final int value, final HorizontalAlign hAlign, final VerticalAlign vAlign) {
        // The sign is dropped, so -42 draws as 42. For Integer.MIN_VALUE, Math.abs stays negative,
        // no digit is collected, and nothing is drawn.
        final int absVal = Math.abs(value);
        int cursor = 0;

        for (int iter = 0; iter < 10; ++iter) {
            digits[iter] = -1;
        }
        digitCount = 0;

        int remaining;
        for (remaining = absVal; remaining > 0; remaining /= 10, ++cursor, ++digitCount) {
            digits[cursor] = (byte) (remaining % 10);
        }
        // Zero never enters the loop above, so a single 0 digit is added here.
        if (value == 0) {
            digits[cursor] = 0;
            ++digitCount;
        }

        // Example: 305 stores digits 5, 0, 3, so w is 75. Centred on posX 100, the row starts at x
        // 63, because 75 / 2 rounds down to 37.
        final int w = digitCount * 25;
        int x = 0;
        switch (hAlign) {
            case Left: {
                x = posX;
                break;
            }
            case Center: {
                x = posX - w / 2;
                break;
            }
            case Right: {
                x = posX - w;
                break;
            }
        }

        int y = 0;
        switch (vAlign) {
            case Top: {
                y = posY;
                break;
            }
            case Center: {
                // Center subtracts 15, half the 31-pixel cell height rounded down. An alignment
                // not listed in either switch leaves its coordinate at 0.
                y = posY - 15;
                break;
            }
            case Bottom: {
                y = posY - 31;
                break;
            }
        }

        // Walks the buffer from the most significant digit so the number reads left to right, one
        // cell every 25 pixels. For 305 at x 63, this draws 3, 0 and 5 at 63, 88 and 113.
        for (int i = digitCount - 1, px = x; i >= 0; --i, px += 25) {
            final Rect dst = new Rect(px, y, px + 25, y + 31);
            // Digit d's source cell spans d*25 to d*25+25 on the row at sheetY, so the sheet holds
            // digits 0 to 9 side by side.
            canvas.drawBitmap(digitSheet, new Rect(digits[i] * 25, sheetY, digits[i] * 25 + 25, sheetY + 31), dst, NumberRenderer.paint);
        }

        /* Return X-position of the left side of the number */
        return x;
    }

}
