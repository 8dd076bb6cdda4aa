package ui.layout2;

import android.graphics.Canvas;

/**
 * Returns a boolean for a given canvas; the meaning of true is left to implementors.
 */
public interface Checkable {

    public boolean check(final Canvas canvas);

}
