/*
 * A bitmap element that draws one of two BitmapDrawables into its host Container's bounds. It uses
 * the second drawable while the host reports being pressed, and takes its width and height from
 * the normal bitmap. With tile mode -1, the default, the bitmap is drawn at its natural size at an
 * aligned point. Any other stored mode makes the drawable fill the whole bounds.
 */
package ui.shape;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import app.ui.widget.Container;
import ui.layout2.Element2;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;

/**
 * <p>名称：BitmapElement.java</p>
 * <p>描述：位图</p>
 */
public class BitmapElement extends Element2 {

    /**
     * drawable holds the normal image and hostDrawable the pressed one. Either stays null when its
     * bitmap is null, and draw then returns without drawing in that state.
     */
    private BitmapDrawable drawable = null, hostDrawable = null;

    /**
     * -1 selects aligned drawing at natural size; 0, 1 and 2 select stretch, repeat and mirror
     * fill.
     */
    private byte tileMode;

    public BitmapElement(Bitmap bitmap) {
        // The same bitmap serves as both the normal and the pressed image.
        this(bitmap, bitmap);
    }

    /**
     * The tileMode argument is passed on for both the normal and the pressed bitmap.
     */
    public BitmapElement(Bitmap bitmap, byte tileMode) {
        this(bitmap, bitmap, tileMode);
    }

    public BitmapElement(Bitmap thisBmp, Bitmap hostElement) {
        // Defaults to tile mode -1.
        this(thisBmp, hostElement, (byte) -1);
    }

    @SuppressWarnings("deprecation")
    public BitmapElement(Bitmap thisBmp, Bitmap hostBmp, byte tileMode) {
        if (null != thisBmp) {
            this.height = thisBmp.getHeight();
            this.width = thisBmp.getWidth();
            this.drawable = new BitmapDrawable(thisBmp);
        }

        if (null != hostBmp) {
            this.hostDrawable = new BitmapDrawable(hostBmp);
        }

        // Centered by default; only the -1 mode reads the alignment.
        this.setAlign(HorizontalAlign.Center, VerticalAlign.Center);
        this.setTileMode(tileMode);
    }

    @SuppressWarnings("deprecation")
    public final void setTileMode(byte tileMode) {
        // Values other than 0, 1 and 2, including -1, change no drawable but are still stored.
        // draw fills the bounds for every stored value except -1.
        switch (tileMode) {
        case 0:
            this.drawable.setTileModeXY(null, null);
            this.hostDrawable.setTileModeXY(null, null);
            break;
        case 1:
            this.drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            this.hostDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            break;
        case 2:
            this.drawable.setTileModeXY(Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
            this.hostDrawable.setTileModeXY(Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
            break;
        }

        this.tileMode = tileMode;
    }

    @Override
    public final void draw(final Canvas canvas, final Container host) {

        final BitmapDrawable drawable = host.isPressed() ? this.hostDrawable : this.drawable;
        if (null == drawable) {
            return;
        }
        final Rect rect = host.getBounds();

        if (this.tileMode == -1) {
            int x = 0, y = 0;
            final Bitmap bitmap = drawable.getBitmap();

            switch (this.horizontalAlign) {
            case Left:
                x = rect.left;
                break;
            case Center:
                // For example, with bounds 0..100 and a 40-pixel-wide bitmap, x = 50 - 20 = 30.
                x = rect.centerX() - (bitmap.getWidth() >> 1);
                break;
            case Right:
                x = rect.right - bitmap.getWidth();
                break;
            default:
                assert false;
            }

            switch (this.verticalAlign) {
            case Top:
                y = rect.top;
                break;
            case Center:
                y = rect.centerY() - (bitmap.getHeight() >> 1);
                break;
            case Bottom:
                y = rect.bottom - bitmap.getHeight();
                break;
            default:
                assert false;
            }
            canvas.drawBitmap(bitmap, x, y, null);
        } else {
            // Bounds are set on each draw, so the drawable matches the host's current bounds.
            drawable.setBounds(rect);
            drawable.draw(canvas);
        }
    }
}
