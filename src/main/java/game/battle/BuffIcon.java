/*
 * Shows one buff as an animation chosen by its id, drawn at a unit's anchor point or raised by the
 * body height. Non-permanent icons run until their animation sets bit 0x20 of its flags; they then
 * release the sprite and mark themselves expired, so the owning view drops them from its list.
 */
package game.battle;

import android.graphics.Canvas;

import app.animation.AnimationPlayer;

public final class BuffIcon
{
    private boolean active;
    public boolean expired;
    private AnimationPlayer sprite;
    private byte anchorMode;
    private boolean permanent;
    private int id;
    
    public BuffIcon(final int id, final byte anchorMode, final boolean permanent) {
        this.permanent = permanent;
        this.id = id;
        // Ids of zero or below get no sprite, and then both update and draw do nothing.
        if (id > 0) {
            (this.sprite = new AnimationPlayer(id)).play(0, permanent ? 0 : 64);
        }
        this.anchorMode = anchorMode;
    }
    
    public final int getId() {
        return this.id;
    }
    
    public final void draw(final Canvas canvas, final int x, final int y, final int bodyHeight) {
        if (this.sprite != null && this.active) {
            // anchorMode 0 draws at the given point; any other value lifts the icon by bodyHeight.
            if (this.anchorMode == 0) {
                this.sprite.draw(canvas, x, y);
            }
            else {
                this.sprite.draw(canvas, x, y - bodyHeight);
            }
        }
    }
    
    public final void setActive(final boolean active) {
        this.active = active;
    }
    
    public final void update() {
        if (this.active && this.id > 0) {
            this.sprite.advanceFrame();
            // Permanent icons keep animating and are never marked expired.
            if (!this.permanent && (this.sprite.flags & 0x20) != 0x0) {
                this.sprite.release();
                this.sprite = null;
                this.active = false;
                this.expired = true;
            }
        }
    }
}
