/*
 * Draws one rectangular region of a shared bitmap at a destination point in one of eight
 * orientations. offsetX and offsetY locate the region's top-left inside the bitmap, and width and
 * height give its size. Each draw saves the canvas, clips to where the region lands, draws the
 * whole bitmap through a translated flip or rotate matrix so that pixel (offsetX, offsetY) maps to
 * (x, y), and restores. The matrix arrays and scratchMatrix are static and shared by all pieces,
 * and each draw rewrites their translation slots before use.
 */
package app.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.Region;
import android.util.Log;

final class SpritePiece {

    /**
     * Values follow Matrix.setValues order, row by row, so slots 2 and 5 are the x and y
     * translation that draw fills in on every call.
     */
    static final float[] MATRIX_FLIP_Y = {
        1F,  0,  0,
        0, -1F,  0,
        0,  0,  1F
    };

    static final float[] MATRIX_FLIP_X = {
       -1F,  0,  0,
        0,  1F,  0,
        0,  0,  1F
    };

    static final float[] MATRIX_ROT_180 = {
       -1F,  0,  0,
        0, -1F,  0,
        0,  0,  1F
    };

    static final float[] MATRIX_ROT_90_A = {
       -0F,  1F, 0,
        1F,  0,  0,
        0,  0,  1F
    };

    static final float[] MATRIX_ROT_270_A = {
        0, -1F,  0,
        1F,  0,  0,
        0,  0,  1F
    };

    static final float[] MATRIX_ROT_90_B = {
        0,  1F,  0,
       -1F,  0,  0,
        0,  0,  1F
    };

    static final float[] MATRIX_ROT_270_B = {
        0, -1F,  0,
       -1F,  0,  0,
        0,  0,  1F
    };
    
    static final float[] MATRIX_ROT_NEG_A = {
       -0F, -1F,  0,
       -1F,  0,  0,
        0,  0, 1F
    };

    static final float[] MATRIX_ROT_NEG_B = {
        0,  1F,  0,
        1F,  0,  0,
        0,  0, 1F
    };

    /**
     * One Matrix reused by every draw, loaded from the array for the chosen mode.
     */
    private final static Matrix scratchMatrix = new Matrix();
    private final static Rect scratchClip = new Rect();

    /**
     * Position of the region's top-left inside the bitmap.
     */
    private short offsetX;
    private short offsetY;

    private short width;
    private short height;
    private Bitmap bitmap = null;

    final void clearBitmap() {
        bitmap = null;
    }

    /**
     * A size of 0 means the region runs to the bitmap's edge; for example, width 64 with offsetX
     * 16 gives 48. A null bitmap leaves the size untouched.
     */
    final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (this.bitmap != null) {
            if (width == 0) {
                width = (short) (this.bitmap.getWidth() - offsetX);
            }
            if (height == 0) {
                height = (short) (this.bitmap.getHeight() - offsetY);
            }
        }
    }

    /**
     * Modes 1 to 3 flip and modes 4 to 7 transpose, so the clip there spans height along x and
     * width along y. Any other mode draws nothing but still balances save and restore.
     */
    final void draw(Canvas p, int x, int y, int mode) {
        assert bitmap != null : Log.e(toString(), "bitmap == null, maybe had't call init");
        p.save();
        switch (mode) {
            case 0:
                // The clip keeps only the region, because the whole bitmap is drawn shifted by the
                // offset.
                p.clipRect(x, y, x + width, y + height);
                p.drawBitmap(bitmap, x - offsetX, y - offsetY, null);
                break;
            case 1:
                // Mode 1 mirrors vertically: source row offsetY lands on y and the region extends
                // upward, so the clip runs from y - height to y.
                MATRIX_FLIP_Y[2] = x - offsetX;
                MATRIX_FLIP_Y[5] = y + offsetY;
                scratchMatrix.setValues(MATRIX_FLIP_Y);
                p.clipRect(x, y - height, x + width, y);
                p.drawBitmap(bitmap, scratchMatrix, null);
                break;
            case 2:
                MATRIX_FLIP_X[2] = x + offsetX;
                MATRIX_FLIP_X[5] = y - offsetY;
                scratchMatrix.setValues(MATRIX_FLIP_X);
                p.clipRect(x - width, y, x, y + height);
                p.drawBitmap(bitmap, scratchMatrix, null);
                break;
            case 3:
                MATRIX_ROT_180[2] = x + offsetX;
                MATRIX_ROT_180[5] = y + offsetY;
                scratchMatrix.setValues(MATRIX_ROT_180);
                p.clipRect(x - width, y - height, x, y);
                p.drawBitmap(bitmap, scratchMatrix, null);
                break;
            case 4:
                // Mode 4 swaps axes, so source (u, v) goes to (v + x - offsetY, u + y - offsetX),
                // and (offsetX, offsetY) lands exactly on (x, y).
                MATRIX_ROT_90_A[2] = x - offsetY;
                MATRIX_ROT_90_A[5] = y - offsetX;
                scratchMatrix.setValues(MATRIX_ROT_90_A);
                p.clipRect(x, y, x + height, y + width);
                p.drawBitmap(bitmap, scratchMatrix, null);
                break;
            case 5:
                MATRIX_ROT_270_A[2] = x + offsetY;
                MATRIX_ROT_270_A[5] = y - offsetX;
                scratchMatrix.setValues(MATRIX_ROT_270_A);
                p.clipRect(x - height, y, x, y + width);
                p.drawBitmap(bitmap, scratchMatrix, null);
                break;
            case 6:
                MATRIX_ROT_90_B[2] = x - offsetY;
                MATRIX_ROT_90_B[5] = y + offsetX;
                scratchMatrix.setValues(MATRIX_ROT_90_B);
                p.clipRect(x, y - width, x + height, y);
                p.drawBitmap(bitmap, scratchMatrix, null);
                break;
            case 7:
                MATRIX_ROT_270_B[2] = x + offsetY;
                MATRIX_ROT_270_B[5] = y + offsetX;
                scratchMatrix.setValues(MATRIX_ROT_270_B);
                p.clipRect(x - height, y - width, x, y);
                p.drawBitmap(bitmap, scratchMatrix, null);
                break;
            default:
                break;
        }
        // Restores the saved clip. Restoring can also widen the clip, unlike an intersecting clip.
        p.restore();
    }

    final void setOffset(short x, short y) {
        this.offsetX = x;
        this.offsetY = y;
    }

    final int getWidth() {
        return width;
    }

    /**
     * Zeros here let setBitmap derive the size from the bitmap later.
     */
    final void setSize(short w, short h) {
        this.width = w;
        this.height = h;
    }

    final int getHeight() {
        return height;
    }
}
