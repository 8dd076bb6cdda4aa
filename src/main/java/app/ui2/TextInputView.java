/*
 * A text field whose TextRenderer both draws its background and holds the text, cursor and size.
 * Touches go to a TextInputListener, which moves the cursor to the touched character and then
 * hands this view to the static inputHandler. The input handler and the default foreground element
 * are static and shared by every instance. The shorter constructors read defaultParent at the
 * moment they run. TextRenderer reads the focused flag to choose between single-line drawing with
 * a cursor and wrapped multi-line text.
 */
package app.ui2;

import app.layer.LayerListener;
import app.net.listener.BasePacketHandler;
import app.net.listener.PacketHandler;
import ui.layout2.Element2;
import ui.layout2.VerticalAlign;
import ui.layout.CellLayoutParams;
import app.ui.widget.Container;

public final class TextInputView extends Container {
    /**
     * Shared by all instances. It must be set before the first touch, because the touch listener
     * calls it with no null check.
     */
    static LayerListener inputHandler = null;

    final TextRenderer textView = new TextRenderer();

    /**
     * Read only while a constructor without a parent runs, so setting it later does not affect
     * views already built.
     */
    private static Element2 defaultParent = null;

    boolean focused;
    /**
     * 1 after construction and 2 after setNumericInput. Nothing here reads it except getInputMode.
     */
    private int inputMode;

    private final BasePacketHandler textListener = new TextInputListener(this,
            this);

    public TextInputView() {
        this("textInput");
    }

    public TextInputView(final String contents) {
        this(contents, 16, true);
    }

    public TextInputView(final String contents, final int textSize) {
        this(contents, textSize, true);
    }

    public TextInputView(final String contents, final int textSize,
            final boolean active) {
        this(defaultParent, contents, textSize, active);
    }

    public static void setInputHandler(final LayerListener listener) {
        inputHandler = listener;
    }

    public static void setDefaultParent(final Element2 parent) {
        defaultParent = parent;
    }

    public TextInputView(final Element2 parent, final String contents,
            final int textSize, final boolean active) {
        setForeground(parent);
        inputMode = 1;
        enableClip();
        textView.setColor(0xFFFFFFFF);
        setInsetXY(3, 2);
        final TextRenderer textView = this.textView;
        // Text is set before the size because TextRenderer measures the current text whenever the
        // size changes.
        textView.setText(contents);
        if (getParams().fixedWidth) {
            invalidateLayout();
        }
        textView.setTextSize(textSize);
        final CellLayoutParams cp = getParams();
        if (cp.fixedWidth | cp.fixedHeight) {
            invalidateLayout();
        }
        // The renderer becomes the background, and it draws the text and cursor for this view.
        setBackground(textView);

        makeFocusable();
        setTouchListener(this.textListener);

        // With false, the renderer wraps the text over several lines and draws no cursor.
        focused = active;

        setFixedHeight();
        textView.setVerticalAlign(VerticalAlign.Center);
    }

    public final void setCursor(final int c) {
        textView.setCursor(c);
    }

    private PacketHandler changeListener;

    public final void setChangeListener(final PacketHandler listener) {
        changeListener = listener;
    }

    public final void setText(final String contents) {
        final TextRenderer textView = this.textView;
        // The renderer moves the cursor to the end of new text and resets its scroll offset, but
        // only when the text differs.
        textView.setText(contents);
        if (getParams().fixedWidth) {
            invalidateLayout();
        }
    }

    public final void setNumericInput() {
        inputMode = 2;
    }

    public final int getInputMode() {
        return inputMode;
    }

    public final void focus() {
        focused = true;
    }

    public final boolean isFocused() {
        return focused;
    }

    public final void resetTextSize() {
        final TextRenderer textView = this.textView;
        // As in the constructor, the layout is invalidated only when the width or height is fixed.
        textView.setTextSize(18);
        final CellLayoutParams cp = getParams();
        if (cp.fixedWidth | cp.fixedHeight) {
            invalidateLayout();
        }
    }

    /**
     * Calls the registered listener once with a null packet and leaves it registered; nothing
     * happens when none is set.
     */
    public final void clearChangeListener() {
        if (changeListener != null) {
            changeListener.handlePacket(null);
        }
    }

    public final String getText() {
        return textView.text;
    }

    public final int getCursor() {
        return textView.cursor;
    }

    public final void setTextColor() {
        final TextRenderer textView = this.textView;
        textView.setColor(0xFF00F0FF);
    }
}
