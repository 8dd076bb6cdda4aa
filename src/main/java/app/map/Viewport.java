/*
 * Shared camera holding the view size, the map size and the visible window offsetX..right by
 * offsetY..bottom in map coordinates. setViewSize resets the window to the origin. setMapSize
 * records the map size and re-clamps at the origin. centerOn moves the window, clamped to the map.
 * bounds is the screen rectangle the layers draw into.
 */
package app.map;

import android.graphics.Rect;

public final class Viewport {
	
	public static final Viewport INSTANCE = new Viewport();

	short viewWidth;
	short viewHeight;
	int mapWidth;
	int mapHeight;
	int offsetX;
	int offsetY;
	int right;
	int bottom;
	private int zoom;
	Rect bounds = new Rect();

	public final int getOffsetX() {
		return offsetX;
	}

	public final void setZoom(int zoom) {
		this.zoom = zoom;
	}

	public final void setViewSize(int w, int h) {
		viewWidth = (short) w;
		viewHeight = (short) h;
		offsetX = 0;
		offsetY = 0;
		// right and bottom are exclusive edges that overlaps tests against.
		right = viewWidth;
		bottom = viewHeight;
		bounds.set(0, 0, w, h);
	}

	public final void setMapSize(MapLayer map) {
		mapWidth = map.width;
		mapHeight = map.height;
		clampCenterOn(0, 0);
	}

	/**
	* Is the passed area visible in the Viewport?
	*/
	public final boolean overlaps(int left, int top, int right, int bottom) {
		// Comparisons are strict, so an area that only touches the window counts as not visible.
		return offsetX < right && left < this.right && offsetY < bottom && top < this.bottom;
	}
	
	public final int getOffsetY() {
		return offsetY;
	}

	public final void centerOn(int x, int y) {
		clampCenterOn(x, y);
	}
	
	public final void clampCenterOn(int x, int y) {
		// Example: view width 480, map width 1000, centre x 900. That gives minX 660 and maxX
		// 1140, which is past 1000, so offsetX becomes 520 and right 1000.
		int minX = x - (viewWidth >> 1);
		int minY = y - (viewHeight >> 1);
		int maxX = x + (viewWidth >> 1);
		int maxY = y + (viewHeight >> 1);

		if (minX < 0) {
			offsetX = 0;
			right = viewWidth;
		} else {
			if (maxX > mapWidth) {
				// max(0, …) keeps the offset at 0 when the map is narrower than the view.
				offsetX = Math.max(0, mapWidth - viewWidth);
				right = offsetX + viewWidth;
			} else {
				offsetX = minX;
				right = maxX;
			}
		}
		
		if (minY < 0) {
			offsetY = 0;
			bottom = viewHeight;
		} else {
			if (maxY > mapHeight) {
				offsetY = Math.max(0, mapHeight - viewHeight);
				bottom = offsetY + viewHeight;
			} else {
				offsetY = minY;
				bottom = maxY;
			}
		}
	}
}
