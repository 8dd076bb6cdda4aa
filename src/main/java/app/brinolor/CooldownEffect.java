/*
 * Draws an animation over a slot and steps it one frame on each draw call. Kind 0 anchors it at
 * the top-centre of the host's content bounds and kind 1 anchors it below the bottom edge. The
 * constructor picks the animation id from kind and measures the frame height that offsets the
 * kind-1 anchor.
 */
package app.brinolor;

import android.graphics.Canvas;
import android.graphics.Rect;
import app.animation.AnimationPlayer;
import app.ui.widget.Container;
import ui.layout2.Element2;

public final class CooldownEffect extends Element2 {
    private AnimationPlayer effect;
    private int frameHeight;
    private byte kind;

    public CooldownEffect(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 0: {
                this.effect = new AnimationPlayer(220);
                break;
            }
            case 1: {
                this.effect = new AnimationPlayer(221);
                break;
            }
            default: {
                break;
            }
        }
        this.effect.play(0, 0);
        this.effect.refreshBounds();
        // Height taken from frameBounds entries 1 and 3, with abs so the result is positive
        // whichever entry is larger.
        this.frameHeight = Math.abs(this.effect.frameBounds[3] - this.effect.frameBounds[1]);
    }

    @Override
    public final void draw(Canvas canvas, Container component) {
        Rect bounds = component.getContentBounds();
        switch (this.kind) {
            case 0: {
                this.effect.draw(canvas, bounds.centerX(), bounds.top);
                break;
            }
            case 1: {
                this.effect.draw(canvas, bounds.centerX(), bounds.bottom + this.frameHeight);
                break;
            }
            default: {
                break;
            }
        }
        // Advancing inside draw ties the animation speed to how often the host redraws.
        this.effect.advanceFrame();
    }
}
