/*
 * Base for map layers, plus a set of "entry" hotspots on each layer. load prefers a .m tile-data
 * file, which a TileMap reads and renders into one bitmap; otherwise it decodes a .png. Both paths
 * end in a BitmapLayer. initEntries places the entries along the right edge, drawEntries draws and
 * animates them each frame, and hitTest maps a point to an entry index. getFirstPosition reads xs,
 * which only initEntries with a positive count allocates.
 */
package app.map;

import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import app.animation.AnimationPlayer;
import com.game.app.FileLoader;

import java.io.DataInputStream;
import java.io.IOException;

public abstract class MapLayer {
	protected short id;
	protected short width; // Width of the map level
	protected short height; // Height of the map level
	private byte defaultCount = 3;
	private int entryWidth = 96;
	private int entryHeight = 64;
	private byte count;
	private short[] xs;
	private short[] ys;
	private AnimationPlayer[] sprites;

	MapLayer(short id) {
		this.id = id;
	}

	/**
	 * Returns null when neither file opens or when an IOException is caught.
	 */
	public static MapLayer load(int id) {
		MapLayer result = null;
		try {
			DataInputStream in = FileLoader.openFile("map/dat/" + id + ".m");
			if (in == null) {
				in = FileLoader.openFile("map/img/" + id + ".png");
				if (in != null) {
					result = new BitmapLayer((short) id, BitmapFactory.decodeStream(new DataInputStream(in)));
					in.close();
				}
			} else {
				// The TileMap serves only as a builder: it reads, loads its sheets, renders, and
				// is released once its bitmap is handed on.
				TileMap map = new TileMap((short) id);
				map.read(in);
				in.close();
				map.loadBitmaps();
				result = new BitmapLayer((short) id, map.render());
				map.release();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

	public final byte hitTest(int x, int y) {
		if (count > 0) {
			for (byte i = 0; i < count; i++) {
				// Bounds are strict, so a point on an edge misses. The first matching index wins,
				// and -1 means no hit.
				if (x > xs[i] && x < xs[i] + entryWidth && y > ys[i] && y < ys[i] + entryHeight) {
					return i;
				}
			}
		}
		return -1;
	}

	public final void initEntries(byte count) {
		this.count = count;
		if (this.count > 0) {
			xs = new short[this.count];
			ys = new short[this.count];
			sprites = new AnimationPlayer[this.count];
			for (int i = 0; i < this.count; i++) {
				// Every entry sits 5 pixels in from the right edge: width 1000 gives x 899.
				xs[i] = (short) (width - entryWidth - 5);
				sprites[i] = new AnimationPlayer(274);
				sprites[i].play(0, 0);
			}
			// A single entry sits at y 300; otherwise entries step by 90 from 230, so three
			// entries sit at 230, 320 and 410.
			if (this.count == 1) {
				ys[0] = 300;
			} else {
				for (int i = 0; i < this.count; i++) {
					ys[i] = (short) (230 + i * 90);
				}
			}
		}
	}

	public abstract void draw(Canvas ctx);
	public abstract void release();

	public final void drawEntries(Canvas ctx) {
		short x, y;
		for (int i = 0; i < count; i++) {
			x = xs[i];
			y = ys[i];
			if (Viewport.INSTANCE.overlaps(x, y, x + entryWidth, y + entryHeight)) {
				// Converts to screen coordinates and passes the entry's centre, which is half of
				// 96 by 64, or 48 and 32 in.
				sprites[i].draw(ctx, x - Viewport.INSTANCE.offsetX + (entryWidth >> 1), y - Viewport.INSTANCE.offsetY + (entryHeight >> 1));
			}
			// Advances even when off-screen, so each animation keeps running.
			sprites[i].advanceFrame();
		}
	}

	public final short[] getFirstPosition() {
		short[] result = null;
		if (xs.length > 0) {
			// Returns a point 50 pixels inside the first entry.
			result = new short[] {(short) (xs[0] + 50), (short) (ys[0] + 50)};
		}
		return result;
	}

	public final int getWidth() {
		return width;
	}
}
