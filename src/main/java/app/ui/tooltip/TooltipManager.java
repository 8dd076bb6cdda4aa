/*
 * A single tooltip layer at the top screen level that places one piece of content at a given
 * point. The showNear forms first pull the point back inside the screen. Then the content's size
 * plus the layer's insets sets the layer's size, the alignment shifts the point, and the result
 * becomes the layer's margin before attach(). The anchor field remembers the last content, so
 * showing the same content again only moves it.
 */
package app.ui.tooltip;

import android.graphics.Rect;
import android.util.Log;

import com.game.app.GameEngine;

import ui.layout2.Element2;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import app.net.listener.PacketHandler;
import app.ui2.RegisteredView;
import app.ui2.ScreenLevel;
import app.ui.widget.Container;

public final class TooltipManager extends RegisteredView {
    /**
     * True when Java assertions are off for this class, so the size checks below run only when
     * assertions are enabled.
     */
    static final boolean assertionsDisabled = !TooltipManager.class.desiredAssertionStatus();

    private static TooltipManager instance = null;
    /**
     * Holds either a Container child or an Element2 background, whichever was shown last.
     */
    private Object        anchor   = null;
	public static TooltipManager getInstance() {
		if (instance == null)
		    instance = new TooltipManager();
		return instance;
	}
	
    private TooltipManager() {
        this.setPosition(ScreenLevel.top);
        enableClip();
        PacketHandler l = new TipListener(this) ;
        setTouchListener(l);
        setPaddingTop(getHeight());
    }

    public final void setContentHeight(int height) {
    	Rect bPdNew = getParams().insets ;
        // Adds the top and bottom insets to the content height; 100 with insets of 6 and 6 gives
        // 112.
        setPaddingTop(height + bPdNew.top + bPdNew.bottom);
    }

    public final void showNear(Container view, int x, int y) {
        int view_height = view.getHeight();
        int view_width = view.getWidth();
        // Keeps the content 15 inside the right edge: with screen width 800, content width 200 and
        // x 700, the right edge would reach 900, so x becomes 585. The bottom edge works the same
        // way.
        if (x + view_width > GameEngine.getInstance().getScreenWidth()) {
            x = GameEngine.getInstance().getScreenWidth() - 15 - view_width;
        }
        if (y + view_height > GameEngine.getInstance().getScreenHeight()) {
            y = GameEngine.getInstance().getScreenHeight() - 15 - view_height;
        }
        showAligned(view, x, y, HorizontalAlign.Left, VerticalAlign.Top);
    }

    public final void showAligned(Container view, int x, int y, HorizontalAlign horizontalAlign, VerticalAlign verticalAlign) {
        // The content must already have a non-zero width and height, because both feed the size
        // computed below.
        if (!assertionsDisabled && (view.getWidth() == 0 || view.getHeight() == 0)) throw new AssertionError(Log.e(getClass().getName(), "此处必须设置size"));
        Rect dPadding = getParams().insets;
        int ew = dPadding.left + view.getWidth() + dPadding.right;
        int eh = dPadding.top + view.getHeight() + dPadding.bottom;
        switch (horizontalAlign) {
            case Right:
                // Right puts the point at the right edge and Center at the middle: with ew 210, x
                // 400 becomes 190 or 295. Left and Top keep the point as the top-left corner.
                x -= ew;
                break;
            case Center:
                x -= (ew >> 1);
                break;
        }
        switch (verticalAlign) {
            case Bottom:
                y -= eh;
                break;
            case Center:
                y -= (eh >> 1);
                break;
        }
        setPaddingTop(eh);
        setPaddingLeft(ew);
        setMarginXY(x, y);
        // Only new content resets the layer: the background is cleared, the old children are
        // removed, and the view is added as the single child.
        if (anchor != view) {
            setBackground((Element2) null);
            removeAllChildren();
            anchor = view;
            appendComponent(view);
        }
        attach();
    }

    public final void showNear(Element2 tip, int x, int y) {
        int view_height = tip.getHeight();
        int view_width = tip.getWidth();
        if (x + view_width > GameEngine.getInstance().getScreenWidth()) {
            x = GameEngine.getInstance().getScreenWidth() - 15 - view_width;
        }
        if (y + view_height > GameEngine.getInstance().getScreenHeight()) {
            y = GameEngine.getInstance().getScreenHeight() - 15 - view_height;
        }
        // These are fixed to Left and Top, so neither switch below moves x or y, and the point
        // stays the tip's top-left corner.
        HorizontalAlign horizontalAlign = HorizontalAlign.Left;
        VerticalAlign verticalAlign = VerticalAlign.Top;
        if (!assertionsDisabled && (tip.getWidth() == 0 || tip.getHeight() == 0)) throw new AssertionError(Log.e(getClass().getName(), "此处必须设置size"));
        Rect dPadding = getParams().insets;
        int ew = dPadding.left + tip.getWidth() + dPadding.right;
        int eh = dPadding.top + tip.getHeight() + dPadding.bottom;
        switch (horizontalAlign) {
            case Right:
                x -= ew;
                break;
            case Center:
                x -= (ew >> 1);
                break;
        }
        switch (verticalAlign) {
            case Bottom:
                y -= eh;
                break;
            case Center:
                y -= (eh >> 1);
                break;
        }
        setPaddingTop(eh);
        setPaddingLeft(ew);
        setMarginXY(x, y);
        // Here the content becomes the background instead of a child, and the old children are
        // removed. Switching from a Container tip to an Element2 tip therefore leaves only the new
        // tip.
        if (this.anchor != tip) {
            setBackground(tip);
            removeAllChildren();
            this.anchor = tip;
        }
        attach();
    }
}
