package app.ui.widget;

import android.graphics.Rect;

import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import ui.layout.CellLayoutParams;

/**
 * Layout component provides layout functionality
 */
abstract class LayoutComponent
                extends
                ActionBinder {
    /** Layout params **/
    CellLayoutParams      params             = new CellLayoutParams();
    /** Components bounds */
    Rect                  bounds             = new Rect();
    /** Existing content bounds */
    Rect                  contentBounds      = new Rect();
    /**
     * Absolute area this component may draw into, filled in by ComponentContainer.draw. It is
     * empty when the component is not visible.
     */
    Rect                  clipBounds         = new Rect();
    boolean               clipEnabled;

    public LayoutComponent() {}

    /**
     * Invalidates layout
     */
    abstract void invalidateLayout();

    /**
     * Update bounds of contents and depths according to this component's
     * position, call this method when position of this component changes
     */
    protected boolean updateContentBounds() {
        // The params bounds are insets subtracted from each side. For example, bounds 0,0,100,50
        // with insets 5,5,5,5 give content 5,5,95,45.
        final Rect b = this.params.insets;
        final int l = this.bounds.left + b.left;
        final int t = this.bounds.top + b.top;
        final int r = this.bounds.right - b.right;
        final int bo = this.bounds.bottom - b.bottom;
        // Returns true only on an actual change, so callers can skip an unneeded relayout.
        if ((this.contentBounds.left != l) || (this.contentBounds.top != t) || (this.contentBounds.right != r) || (this.contentBounds.bottom != bo)) {
            this.contentBounds.set(l, t, r, bo);
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Returns bounds in absolute coordinate
     */
    public final Rect getBounds() {
        return this.bounds;
    }

    /**
     * Set alignment
     */
    public final void setAlignment(HorizontalAlign horizontalAlign, VerticalAlign verticalAlign) {
        // Each changed axis invalidates separately, so changing both invalidates twice.
        if (this.params.horizontalAlign != horizontalAlign) {
            this.params.horizontalAlign = horizontalAlign;
            invalidateLayout();
        }
        if (this.params.verticalAlign != verticalAlign) {
            this.params.verticalAlign = verticalAlign;
            invalidateLayout();
        }
    }

    /**
     * Get the content bounds
     */
    public final Rect getContentBounds() {
        return this.contentBounds;
    }

    /**
     * Returns the params of this component
     *
     * @return current layout parameters used by this component
     */
    public final CellLayoutParams getParams() {
        return this.params;
    }

    /**
     * Enables clipping while drawing
     */
    public final void enableClip() {
        this.clipEnabled = true;
    }

    /**
     * @return clip bounds of this component
     */
    public final android.graphics.Rect getClipBounds() {
        return this.clipBounds;
    }

    public final void fillWidth() {
        // 100 is stored as the width percent, under the asserted limit of 127.
        setWidthPercent(100);
    }

    public final void fillHeight() {
        setHeightPercent(100);
    }

    public final void fillBoth() {
        setWidthPercent(100);
        setHeightPercent(100);
    }

    /**
     * Set fixed width flag
     */
    public final void setFixedWidth() {
        if (!this.params.fixedWidth) {
            this.params.fixedWidth = true;
            invalidateLayout();
        }
    }

    /**
     * Set fixed height flag
     */
    public final void setFixedHeight() {
        if (!this.params.fixedHeight) {
            this.params.fixedHeight = true;
            invalidateLayout();
        }
    }

    /**
     * Set fixed height and width flags
     */
    public final void setFixedSize() {
        if (!this.params.fixedHeight) {
            this.params.fixedHeight = true;
            invalidateLayout();
        }
        if (!this.params.fixedWidth) {
            this.params.fixedWidth = true;
            invalidateLayout();
        }
    }

    /**
     * Set the margin of this component
     */
    public final void setMargin(int left, int top, int right, int bottom) {
        final Rect margin = this.params.margin;
        if ((margin.left != left) || (margin.top != top) || (margin.right != right) || (margin.bottom != bottom)) {
            margin.set(left, top, right, bottom);
            invalidateLayout();
        }
    }

    /**
     * Set the left margin of this component, keeping the other sides
     */
    public final void setMarginLeft(int left) {
        final Rect margin = this.params.margin;
        setMargin(left, margin.top, margin.right, margin.bottom);
    }

    /**
     * Set the top margin of this component, keeping the other sides
     */
    public final void setMarginTop(int top) {
        final Rect margin = this.params.margin;
        setMargin(margin.left, top, margin.right, margin.bottom);
    }

    public final void copyBoundsTo(Rect out) {
        out.set(this.bounds);
    }

    /**
     * Set horizontal alignments
     *
     * @param horizontalAlign the horizontal alignment various constrains
     */
    public final void setHorizontalAlign(HorizontalAlign horizontalAlign) {
        if (this.params.horizontalAlign != horizontalAlign) {
            this.params.horizontalAlign = horizontalAlign;
            invalidateLayout();
        }
    }

    /**
     * Set vertical alignments
     */
    public final void setVerticalAlign(VerticalAlign verticalAligne) {
        if (this.params.verticalAlign != verticalAligne) {
            this.params.verticalAlign = verticalAligne;
            invalidateLayout();
        }
    }

    /**
     * Set the insets of this component
     *
     * @param left the left inset
     * @param top the top inset
     * @param right the right inset
     * @param bottom the bottom inset
     */
    public final void setInset(int left, int top, int right, int bottom) {
        final Rect bounds = this.params.insets;
        if ((bounds.left != left) || (bounds.top != top) || (bounds.right != right) || (bounds.bottom != bottom)) {
            bounds.set(left, top, right, bottom);
            invalidateLayout();
        }
    }

    /**
     * Set the left and right insets, keeping the top and bottom ones
     */
    public final void setInsetX(int x) {
        final Rect bounds = this.params.insets;
        setInset(x, bounds.top, x, bounds.bottom);
    }

    /**
     * Set the top and bottom insets, keeping the left and right ones
     */
    public final void setInsetY(int y) {
        final Rect bounds = this.params.insets;
        setInset(bounds.left, y, bounds.right, y);
    }

    /**
     * Set the weight corresponding to the demand of x axis
     *
     * @param dx the weight of demand of x axis
     * @param dy the weight of demand of y axis
     */
    public final void setWeightAndPriority(int dx, int dy) {
        setWidthPercent(dx);
        setHeightPercent(dy);
    }

    /**
     * Set the margin of this component
     */
    public final void setMarginXY(int x, int y) {
        setMargin(x, y, x, y);
    }

    /**
     * Set the insets of this component
     *
     * @param x the horizontal inset
     * @param y the vertical inset
     */
    public final void setInsetXY(int x, int y) {
        setInset(x, y, x, y);
    }

    /**
     * Set the width percent, a share of the parent's content width
     */
    public final void setWidthPercent(int dx) {
        // The value is cast to a byte. Values of 128 and above wrap to negative when assertions
        // are off.
        assert dx < 127;
        if (this.params.widthPercent != dx) {
            // Compares the int with the stored byte. An out-of-range value therefore differs every
            // time and invalidates on every call.
            this.params.widthPercent = (byte) dx;
            invalidateLayout();
        }
    }

    /**
     * Set the height percent, a share of the parent's content height
     *
     * @param dy the percent of the parent's content height
     */
    public final void setHeightPercent(int dy) {
        assert dy < 127;
        // Same byte narrowing as the width percent: values of 128 and above wrap.
        if (this.params.heightPercent != dy) {
            this.params.heightPercent = (byte) dy;
            invalidateLayout();
        }
    }

    /**
     * Set margin
     */
    public final void setMarginAll(int r) {
        setMargin(r, r, r, r);
    }

    /**
     * Set insets
     *
     * @param r the inset on every side
     */
    public final void setInsetAll(int r) {
        setInset(r, r, r, r);
    }
}
