package ui.layout;

import android.graphics.Rect;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;

/**
 * @描述 布局属性
 */
public final class CellLayoutParams {
    /**
     * Layouts here accept Left and Right everywhere; Center only in the vertical stacks.
     */
    public HorizontalAlign horizontalAlign = HorizontalAlign.Left;

    public VerticalAlign verticalAlign = VerticalAlign.Top;
    /** Percent of the parent's content width, 0 for none. */
    public byte widthPercent;
    /** Percent of the parent's content height, 0 for none. */
    public byte heightPercent;
    /**固定宽度**/
    public boolean fixedWidth;
    /**固定高度**/
    public boolean fixedHeight;

    /**
     * Margins are pixel gaps read by every layout; Rect defaults give zero on all sides.
     */
    public Rect margin = new Rect();
    public Rect insets = new Rect();

    public CellLayoutParams() {
    }


}
