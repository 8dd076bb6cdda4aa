/*
 * Wraps an AnimationPlayer as a layout element that moves one frame per prepare call and draws at
 * an anchor point inside the container's content box. The constructor starts playback and sizes
 * the element from the first frame's bounds. draw then picks the anchor from the alignment fields.
 */
package app.ui.overlay;

import android.graphics.Canvas;
import android.graphics.Rect;

import app.animation.AnimationPlayer;
import app.ui.widget.Container;
import ui.layout2.Element2;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;

public final class AnimationWidget extends Element2 {
    /**
     * Created in the constructor; it is public, so other code can reach the player directly.
     */
    public AnimationPlayer animation = null;

    public AnimationWidget(int animationId) {
        animation = new AnimationPlayer(animationId);
        animation.play(0, 0);
        animation.refreshBounds();
        // frameBounds[0..3] are read as two corner coordinates; abs keeps the size positive
        // whichever corner comes first, so the constructor needs play and refreshBounds to have
        // filled the table.
        this.width = Math.abs(animation.frameBounds[2] - animation.frameBounds[0]);
        this.height = Math.abs(animation.frameBounds[3] - animation.frameBounds[1]);
        // Centre alignment is the default; draw reads these fields on every call.
        setAlign(HorizontalAlign.Center, VerticalAlign.Center);
    }

    @Override
    public final void prepare() {
        // Each prepare call moves exactly one frame, so playback speed follows how often the
        // layout calls prepare.
        animation.advanceFrame();
    }

    @Override
    public final void draw(Canvas g, Container container) {
        int x = 0;
        int y = 0;
        Rect box = container.getContentBounds();
        // An empty content box draws nothing at all.
        if (!box.isEmpty()) {
            switch (this.horizontalAlign) {
                case Center:
                    // x is an anchor, not a left edge, because the width is not subtracted: left
                    // 10 and right 110 give 60.
                    x = (box.left + box.right) >> 1;
                    break;
                case Left:
                    x = box.left;
                    break;
                case Right:
                    x = box.right;
                    break;
            }
            switch (this.verticalAlign) {
                case Center:
                    // Centre adds the height before halving (top 0, bottom 100, height 40 gives
                    // 70), and Top also adds the height, so y is the frame's bottom edge.
                    y = ((box.top + box.bottom) + this.height) >> 1;
                    break;
                case Top:
                    y = box.top + this.height;
                    break;
                case Bottom:
                    y = box.bottom;
                    break;
            }
            this.animation.draw(g, x, y);
        }
    }
}
