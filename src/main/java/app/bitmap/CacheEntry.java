/*
 * Holds one resource and decodes it from the file named by its type and id, setting the priority
 * that decides whether and when ResourceCache keeps it.
 */
package app.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import app.animation.SpriteFrames;
import com.game.app.FileLoader;
import app.image.GifDecoder;

import java.io.DataInputStream;
import java.io.IOException;

final class CacheEntry {

	byte type;
	int id;
	Object value;
	byte priority = 0;// 0: not kept in the cache; entries up to a given priority are evicted together

	CacheEntry(final byte type, final int id) {
		this.type = type;
		this.id = id;
	}

	final void clearValue() {
		this.value = null;
	}

	final void load() throws IOException {
		// If the file cannot be opened, value stays null and getOrLoad returns null without
		// caching.
		final DataInputStream dis = FileLoader.openFile(ResourcePaths.pathPrefixes[this.type] + this.id + ResourcePaths.pathSuffixes[this.type]);
		if (dis != null) try {
			switch(this.type){
			case 0:
			case 1:
			case 2:
			case 4:
				this.value = BitmapFactory.decodeStream(dis);
				this.priority = 1;
				break;
			case 3:
			case 5:
			case 12:
			case 13:
				final Bitmap b = BitmapFactory.decodeStream(dis);
				if (b != null) {
					// Pixel count divided by 256: a 100x100 image gives 39 and priority 1, a 16x16
					// one gives 1 and thus priority 127, and 512x512 gives 1024 and priority 0, as
					// does every type 3 image.
					final int size = (b.getWidth() * b.getHeight()) >> 8;
					if(size < 1024 && this.type != 3) {
						this.priority = size < 2 ? (byte)127 : (byte)1;
					} else {
						this.priority = 0;
					}
					this.value = b;
				}
				break;
			case 8:
				final SpriteFrames sf = new SpriteFrames(this.id);
				sf.readFrom(dis);
				sf.loadBitmaps();
				this.priority = 1;
				this.value = sf;
				break;
			case 14:
				this.priority = 0;
				this.value = GifDecoder.decode(dis);
				break;
			default:
				assert false : Log.e(this.getClass().getName(), "not implements");
			}
		} finally {
			dis.close();
		}
	}

}
