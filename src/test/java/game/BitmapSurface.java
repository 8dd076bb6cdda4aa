/*
 * Replaces SurfaceView under Robolectric so the engine's own draw loop gets real bitmaps. Its
 * holder allocates a back and a front bitmap when the size is fixed, hands out a canvas on the
 * back one at each lock, and on each post copies back to front, keeps the canvas and counts the
 * frame. Attaching the view announces the surface to the holder's callbacks. The static readers
 * lock the holder, as posting does, so a test thread sees a frame's count, pixels and canvas
 * together.
 */
package game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The host's surface under Robolectric: a SurfaceView whose holder draws into a bitmap of the
 * fixed size, created when the view is attached to the window, as a device's window system does.
 * The engine's own frame loop draws on it; each posted frame is kept for reading.
 */
@Implements(SurfaceView.class)
public class BitmapSurface extends ShadowSurfaceView {
    /**
     * The one holder for this view, returned on every getHolder call so that callbacks and bitmaps
     * stay in one place.
     */
    private final Holder holder = new Holder();

    @Implementation
    @Override
    protected SurfaceHolder getHolder() {
        return holder;
    }

    @Implementation
    @Override
    protected void onAttachedToWindow() {
        // Only surfaceCreated is sent, to the callbacks added before attach.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
    }

    /** The number of frames posted on view's surface so far. */
    public static int frames(SurfaceView view) {
        Holder holder = ((BitmapSurface) Shadow.extract(view)).holder;
        synchronized (holder) {
            return holder.frames;
        }
    }

    /** A copy of the last frame posted on view's surface, or null before the first. */
    public static Bitmap lastFrame(SurfaceView view) {
        Holder holder = ((BitmapSurface) Shadow.extract(view)).holder;
        synchronized (holder) {
            // A copy, so the engine's next post cannot change the bitmap the caller holds.
            return holder.frames > 0 ? holder.front.copy(Bitmap.Config.ARGB_8888, false) : null;
        }
    }

    /**
     * The texts that the last posted frame drew, in order (Robolectric's LEGACY graphics keep a
     * canvas's text history).
     */
    public static List<String> lastTexts(SurfaceView view) {
        Holder holder = ((BitmapSurface) Shadow.extract(view)).holder;
        List<String> texts = new ArrayList<String>();
        synchronized (holder) {
            if (holder.posted != null) {
                // The history exists only under LEGACY graphics; before the first post the list is
                // empty.
                ShadowCanvas canvas = Shadow.extract(holder.posted);
                for (int i = 0; i < canvas.getTextHistoryCount(); i++) {
                    texts.add(canvas.getDrawnTextEvent(i).text);
                }
            }
        }
        return texts;
    }

    static final class Holder extends FakeSurfaceHolder {
        /**
         * The engine draws on back, and front holds the last posted frame; both are null until
         * setFixedSize, so lockCanvas returns null before then.
         */
        private Bitmap back, front;
        private Canvas posted;
        private int frames;

        @Override
        public void setFixedSize(int width, int height) {
            back = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            front = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        @Override
        public Canvas lockCanvas(Rect dirty) {
            // A new Canvas on every lock, so each posted canvas holds only that frame's text
            // history.
            return back == null ? null : new Canvas(back);
        }

        @Override
        public synchronized void unlockCanvasAndPost(Canvas canvas) {
            // Copying inside the lock keeps readers from seeing front half-updated.
            new Canvas(front).drawBitmap(back, 0, 0, null);
            posted = canvas;
            frames++;
        }
    }
}
