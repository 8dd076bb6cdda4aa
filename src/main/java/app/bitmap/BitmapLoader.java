/*
 * Static entry points into one shared ResourceCache. Each getter passes a fixed type byte, which
 * indexes the path tables in ResourcePaths, and casts the result to the class that type decodes
 * to. The release methods drop one entry of the matching type, and clearCache empties the cache.
 */
package app.bitmap;

import android.graphics.Bitmap;

import app.animation.SpriteFrames;
import app.image.GifDecoder;

public final class BitmapLoader {

	public static final ResourceCache cache = new ResourceCache();

	public static final Bitmap getItemIcon (int id) {
		// Id 4 of the same type is the fallback when loading fails, and it can be null too.
		Bitmap result = (Bitmap)cache.getOrLoad((byte)0, id);
		if (result == null) {
			result = (Bitmap)cache.getOrLoad((byte)0, 4);
		}
		return result;
	}
	public static final boolean clearCache () {
		// 127 is the largest byte, so every entry passes the priority test and is removed, and the
		// result reports whether the map ended up empty.
		cache.evictByPriority((byte)127);
		return cache.count() == 0;
	}

	public static final Bitmap getTitleImage (int id) {
		Bitmap result = (Bitmap)cache.getOrLoad((byte)1, id);
		if (result == null) {
			result = (Bitmap)cache.getOrLoad((byte)1, 8);
		}
		return result;
	}

	public static final Bitmap getMapImage (int id) {
		return (Bitmap)cache.getOrLoad((byte)3, id);
	}

	public static final Bitmap getUiImage (int id) {
		return (Bitmap)cache.getOrLoad((byte)4, id);
	}

	public static final Bitmap getImage (int id) {
		return (Bitmap)cache.getOrLoad((byte)5, id);
	}

	public static final Bitmap getMapName (int id) {
		return (Bitmap) cache.getOrLoad((byte)12, id);
	}

	public static final Bitmap getNpcImage (int id) {
		return (Bitmap) cache.getOrLoad((byte)13, id);
	}

	public static final SpriteFrames getAnimation (int id) {
		return (SpriteFrames) cache.getOrLoad((byte)8, id);
	}

	public static final GifDecoder getFace (int id) {
		return (GifDecoder) cache.getOrLoad((byte)14, id);
	}

	public static final void releaseUiImage (int id) {
		cache.release((byte)4, id);
	}

	public static final void releaseNpcImage (int id) {
		cache.release((byte)13, id);
	}

	public static final void releaseAnimation (int id) {
		cache.release((byte)8, id);
	}

	public static final void releaseImage (int id) {
		cache.release((byte)5, id);
	}

}
