/*
 * Parses tile-map tables from a stream and composes them into one bitmap. The expected order is
 * read, loadBitmaps, render, then release. imageIds names the sheet files. Each image region picks
 * a sheet and a source rectangle. Each sprite is a list of parts, each giving a region, an offset
 * and a flip code. Each cell places one sprite at a map position. draw is empty, so the class is
 * used only to build a bitmap.
 */
package app.map;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.game.app.FileLoader;

import java.io.DataInputStream;
import java.io.IOException;

final class TileMap extends MapLayer {
	private Bitmap[] bitmaps;
	private short[] imageIds;
	private short imageCount;
	private short[] imageX;
	private short[] imageY;
	private short[] imageWidth;
	private short[] imageHeight;
	private byte[] imageIndex;
	private byte[] cellCount;
	private short[][] spriteIds;
	private short[][] spriteDx;
	private short[][] spriteDy;
	private byte[][] spriteFlips;
	private short cellTotal;
	private byte[] cellImage;
	private short[] cellX;
	private short[] cellY;

	TileMap(short id) {
		super(id);
	}
	
	public final void loadBitmaps() {
		// Skips loading when sheets are already loaded or read found no image section. A file that
		// fails to open leaves a null slot, and render then skips that sheet.
		if (bitmaps == null && imageIds != null) {
			bitmaps = new Bitmap[imageIds.length];
			for (int i = 0; i < imageIds.length; i++) {
				DataInputStream in = FileLoader.openFile("map/img/" + imageIds[i] + ".png");
				if (in != null) {
					bitmaps[i] = BitmapFactory.decodeStream(new DataInputStream(in));
				}
			}
		}
	}
	
	@Override
	public final void draw(Canvas ctx) {
		
	}
	
	final void read(DataInputStream in) throws IOException {
		// Size is read before the flag. If the flag is false, only the size is set, cellTotal
		// stays 0, and render returns a blank bitmap of that size.
		width = in.readShort();
		height = in.readShort();
		if (in.readBoolean()) {
			// Read in the unique bitmap IDs
			imageIds = new short[in.readByte() & 0xFF];
			for (int i = 0; i < imageIds.length; i++) {
				imageIds[i] = in.readShort();
			}
			// Read in the bitmap data
			imageCount = in.readShort();
			// imageIndex selects an entry in imageIds and bitmaps; the other four arrays give the
			// source rectangle within that sheet.
			imageIndex = new byte[imageCount];
			imageX = new short[imageCount];
			imageY = new short[imageCount];
			imageWidth = new short[imageCount];
			imageHeight = new short[imageCount];
			for (int i = 0; i < imageCount; i++) {
				imageIndex[i] = in.readByte();
				imageX[i] = in.readShort();
				imageY[i] = in.readShort();
				imageWidth[i] = in.readShort();
				imageHeight[i] = in.readShort();
			}
			// Read in the sprite data
			short c = 0;
			short spriteCount = in.readShort();
			cellCount = new byte[spriteCount];
			spriteIds = new short[spriteCount][];
			spriteDx = new short[spriteCount][];
			spriteDy = new short[spriteCount][];
			spriteFlips = new byte[spriteCount][];
			for (int i = 0; i < spriteCount; i++) {
				// The part count is read as an unsigned byte and sizes the four per-sprite arrays.
				c = (short) (in.readByte() & 0xFF);
				cellCount[i] = (byte) c;
				spriteIds[i] = new short[c];
				spriteDx[i] = new short[c];
				spriteDy[i] = new short[c];
				spriteFlips[i] = new byte[c];
				for (int j = 0; j < c; j++) {
					spriteIds[i][j] = in.readShort();
					spriteDx[i][j] = in.readShort();
					spriteDy[i][j] = in.readShort();
					spriteFlips[i][j] = in.readByte();
				}
			}
			// Read in the tile data
			cellTotal = in.readShort();
			// Each cell stores a sprite index and its map position.
			cellImage = new byte[cellTotal];
			cellX = new short[cellTotal];
			cellY = new short[cellTotal];
			for (int i = 0; i < cellTotal; i++) {
				cellImage[i] = in.readByte();
				cellX[i] = in.readShort();
				cellY[i] = in.readShort();
			}
		}
	}

	@Override
	public final void release() {
		// Drops every table and sheet reference; the bitmap already returned by render remains
		// usable.
		bitmaps = null;
		imageIds = null;
		imageX = null;
		imageY = null;
		imageWidth = null;
		imageHeight = null;
		imageWidth = null;
		imageHeight = null;
		imageIndex = null;
		cellCount = null;
		spriteIds = null;
		spriteDx = null;
		spriteDy = null;
		spriteFlips = null;
		cellImage = null;
		cellX = null;
		cellY = null;
	}

	public final Bitmap render() {
		// The output bitmap uses ARGB_8888 at the map size, so unpainted areas stay transparent.
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas dc = new Canvas(bitmap);
		short c;
		for (int i = 0; i < cellTotal; i++) {
			c = cellImage[i];
			short cx = cellX[i];
			short cy = cellY[i];
			// The cell's sprite index c selects the part list.
			short total = cellCount[c];
			dc.save();
			for (byte part = 0; part < total; part++) {
				short si = spriteIds[c][part];
				int x = cx + spriteDx[c][part];
				int y = cy + spriteDy[c][part];
				// si indexes the region tables, giving the part's size, its sheet and its source
				// origin.
				short sw = imageWidth[si];
				short sh = imageHeight[si];
				Bitmap sheet = bitmaps[imageIndex[si]];
				short sx = imageX[si];
				short sy = imageY[si];
				byte flip = spriteFlips[c][part];
				// A save per part keeps this part's transform and clip from reaching the next;
				// restore follows the draw.
				dc.save();
				short tx = 0;
				short ty = 0;
				// Each transform pivots on (x, y). tx and ty shift the drawn rectangle so the
				// transformed part still lands beside that point. For code 3 with sw 32, sh 16 at
				// (100, 50), the part is drawn at (68, 34)–(100, 50), and the 180° turn moves it
				// to (100, 50)–(132, 66). Code 0 and unlisted codes draw untransformed.
				switch (flip) {
					case 2: // Mirror Y-axis
						dc.scale(-1, 1, x, y);
						tx = sw;
						break;
					case 1: // Rotate 180 | Mirror Y axis
						dc.scale(-1, 1, x, y);
						dc.rotate(180, x, y);
						ty = sh;
						break;
					case 7: // Rotate 270 | Mirror Y axis
						dc.scale(-1, 1, x, y);
						dc.rotate(270, x, y);
						tx = sw;
						ty = sh;
						break;
					case 4:
						dc.scale(-1, 1, x, y);
						dc.rotate(90, x, y);
						break;
					case 3: // Rotate 180
						dc.rotate(180, x, y);
						tx = sw;
						ty = sh;
						break;
					case 5: // Rotate 90
						dc.rotate(90, x, y);
						ty = sh;
						break;
					case 6: // Rotate 270
						dc.rotate(270, x, y);
						tx = sw;
						break;
				}
				// The clip limits output to the region's size. Shifting the sheet left and up by
				// sx and sy puts the region's top-left at (x - tx, y - ty); with sx 64, sheet
				// pixel 64 lands at x - tx.
				dc.clipRect(x - tx, y - ty, x - tx + sw, y - ty + sh);
				if (sheet != null) {
					dc.drawBitmap(sheet, (x - tx) - sx, (y - ty) - sy, null);
				}
				dc.restore();
			}
		}
		return bitmap;
	}
}
