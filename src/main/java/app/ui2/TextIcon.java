/*
 * A container that draws one of two bitmaps stretched over its whole bounds, using the selected
 * one while pressed, with a fixed-size label centred on top in a matching color. At construction,
 * padding equal to the icon's width and height is set.
 */
package app.ui2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import app.ui.widget.Container;

public final class TextIcon extends Container {
    Bitmap icon = null;
    Bitmap selectedIcon = null;
    String text = null;
    
    int textSize;
    int textWidth;
    int textHeight;
    int normalColor;
    int selectedColor;

    public TextIcon(final String text, final Bitmap icon, final Bitmap selectedIcon) {
        this.icon = icon;
        this.selectedIcon = selectedIcon;
        this.text = text;
        // icon must be non-null because its size is read here; both bitmaps are also drawn later.
        setPaddingLeft(icon.getWidth());
        setPaddingTop(icon.getHeight());
        
        // textSize is still 0 on entry, so this block always sets size 18 and measures the text's
        // bounds once.
        if(textSize!= 18){
            textSize = 18;
            final Paint measure = new Paint(Paint.ANTI_ALIAS_FLAG);
            measure.setTextSize(textSize);
            Rect bounds = new Rect();
            measure.getTextBounds(this.text, 0, this.text.length(), bounds);
            textWidth = bounds.width();
            textHeight = bounds.height();
        }
        this.normalColor = 0xFFFFFFFF;
        this.selectedColor = 0xFFE5965D;
    }

    @Override
    protected final void drawLayers(final Canvas canvas) {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        final Rect bounds = getBounds();
        
        paint.setTextSize(textSize);
        if (isPressed()) {
            canvas.drawBitmap(selectedIcon, null, bounds, paint);
            paint.setColor (selectedColor);
        } else {
            canvas.drawBitmap(icon, null, bounds, paint);
            paint.setColor (normalColor);
        }

        // x centres the measured width, and y puts the baseline half the text height below the
        // middle. Bounds (0,0,100,60) with text 40 by 14 give x 30 and y 37.
        canvas.drawText(text, ((bounds.left + bounds.right)-textWidth) >> 1, ((bounds.top + bounds.bottom)+textHeight) >> 1, paint);
    }
}
