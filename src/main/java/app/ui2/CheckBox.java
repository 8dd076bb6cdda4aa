/*
 * A fixed-size labelled toggle whose whole look is held in one LabelItem set as the background:
 * text, color, size, outline flag and two optional bitmaps, all changed through the setters. A
 * touch listener built around this instance is installed at construction. The checked flag and the
 * two listeners are stored here in package-visible fields.
 */
package app.ui2;

import android.graphics.Bitmap;

import app.net.listener.PacketHandler;
import ui.layout.CellLayoutParams;
import app.ui.widget.Container;

/**
 * checkbox like view
 */
public final class CheckBox extends Container {
    boolean checked;

    PacketHandler checkListener;

    PacketHandler uncheckListener;

    /**
     * The same object becomes the background, so the setters change what the background holds in
     * place.
     */
    private final LabelItem model = new LabelItem();

    private final PacketHandler toggleListener = new ToggleAction(this);

    public CheckBox() {
        this("checkBox");
    }


    /**
     * @string@ label string
     */
    private CheckBox(final String text) {
        this(text, 16);
    }


    /**
     * @string@ label string
     */
    public CheckBox(final String text, final byte bytetreat) {
        // Every label built through this constructor gets text size 22.
        this(text, 22);
    }
    /**
     * @string@ label string
     */
    private CheckBox(final String text, final int contidth) {
        checked = false;
        checkListener = null;
        uncheckListener = null;
        setFixedSize();
        setBackground(model);
        final LabelItem model = this.model;
        model.textColor = 0xFFFFFFFF;
        model.text = text;
        // The text is measured once before the size is set and again after it. The layout is
        // invalidated only when the params mark the width (and later the width or height) as
        // fixed.
        model.measure();
        if (getParams().fixedWidth) {
            invalidateLayout();
        }
        model.textSize = contidth;
        model.measure();
        final CellLayoutParams cp = getParams();
        if (cp.fixedWidth | cp.fixedHeight) {
            invalidateLayout();
        }
        // Both bitmaps start null until setImages supplies them.
        model.uncheckedBitmap = null;
        model.checkedBitmap = null;
        setTouchListener(toggleListener);
    }

    public final void setImages(final Bitmap unchecked, final Bitmap checked) {
        final LabelItem model = this.model;
        model.uncheckedBitmap = unchecked;
        model.checkedBitmap = checked;
    }

    public final void setCheckListener(final PacketHandler packetHandler) {
        checkListener = packetHandler;
    }

    public final void setChecked(final boolean flag) {
        if (checked != flag) {
            checked = flag;
        }
    }

    public final void setUncheckListener(final PacketHandler listener) {
        uncheckListener = listener;
    }

    public final boolean isChecked() {
        return checked;
    }

    /**
     * Draws the label text over a black outline.
     */
    public final void enableOutline() {
        model.outlined = true;
    }

    /**
     * Restores the same opaque white text color the constructor sets.
     */
    public final void reset() {
        model.textColor = 0xFFFFFFFF;
    }

}
