/*
 * Abstract base for map objects that hold a world position, a sprite and a pixel height;
 * subclasses draw and update, and release frees the sprite.
 */
package app.actor;

import android.graphics.Canvas;

import app.animation.AnimationPlayer;

public abstract class Actor {
	protected int x;
	protected int y;
	protected AnimationPlayer sprite;	
	protected int height;
	
	public abstract void draw(Canvas g, int tx, int ty);
	
	public abstract void update();
		
	public boolean hitTest(int tstx, int tsty, int sx, int sy) {

		// Screen-space box: 20 px either side of x, and from height plus 20 above y down to 10
		// below it.
		if (tstx > x - sx - 20 && tstx < x - sx + 20 && tsty > y - sy - height - 20 && tsty < y - sy + 10) {
			return true;
		}

		return false;
	}
	
	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public final int getSourceId() {
		return sprite != null ? sprite.sourceId : -1;
	}

	public final void release() {

		if (sprite != null)
			sprite.release();

		sprite = null;
	}
}
