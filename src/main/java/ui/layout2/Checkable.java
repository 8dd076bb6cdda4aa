package ui.layout2;

import android.graphics.Canvas;

/**
 * Draws one frame on the given canvas and returns true once the effect is finished.
 */
public interface Checkable {

    public boolean drawFrame(final Canvas canvas);

}
