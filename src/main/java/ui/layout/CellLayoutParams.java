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
    /**权重**/
    public byte weight;
    /**优先级**/
    public byte priority;
    /**固定宽度**/
    public boolean fixedWidth;
    /**固定高度**/
    public boolean fixedHeight;

    /**
     * Margins are pixel gaps read by every layout; Rect defaults give zero on all sides.
     */
    public Rect margin = new Rect();
    public Rect bounds = new Rect();

    public CellLayoutParams() {
    }


}
