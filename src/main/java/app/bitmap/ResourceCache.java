/*
 * Maps packed type and id keys to CacheEntry objects, loading on a miss and evicting by priority
 * once 256 entries are stored. Entries that decode to null or carry priority 0 are returned but
 * never stored, so each request for them reads the file again.
 */
package app.bitmap;

import android.util.Log;

import app.animation.SpriteFrames;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ResourceCache {

	private Map entries = null;
	private static final int CAPACITY = 256;

	ResourceCache() {
		this.entries = new HashMap(CAPACITY);
	}

	final int count () {
		return this.entries.size();
	}

	/**
	 * Removes every entry whose priority is at or below the bound, clearing its value first, and
	 * returns how many were removed.
	 */
	final int evictByPriority(final byte priority) {
		int evictCount = 0;
		Iterator iterator = this.entries.entrySet().iterator();
		while (iterator.hasNext()) {
			final Map.Entry mapEntry = (Map.Entry)iterator.next();
			final CacheEntry cacheEntry = (CacheEntry)mapEntry.getValue();
			if (cacheEntry.priority <= priority) {
				cacheEntry.clearValue();
				++evictCount;
				iterator.remove();
			}
		}
		return evictCount;
	}

	final void release(final byte type, final int id) {
		final int key = ResourcePaths.packKey(type, id);
		// For type 5, gathers the frames of each cached type 8 entry before deciding whether to
		// drop the image.
		if (type == 5){
			List<SpriteFrames> frameList = new LinkedList<SpriteFrames>();
			for (Map.Entry e : (Set<Map.Entry>)this.entries.entrySet()){
				CacheEntry ce = (CacheEntry)e.getValue();
				if (ce.type == 8){
					frameList.add((SpriteFrames)ce.value);
				}
			}

			// An image still used by a cached animation is kept.
			for (SpriteFrames frames : frameList) {
				if (frames.containsBitmap(id)){
					return;
				}
			}
		}
		final CacheEntry cacheEntry = (CacheEntry) this.entries.remove(key);
		// A miss is only logged, and an entry with priority 0 is never stored, so releasing one
		// always ends here.
		if (cacheEntry == null) {
			Log.e(this.getClass().getName(), "free(type,id) -> not found:/" + ResourcePaths.pathPrefixes[type] + id + ResourcePaths.pathSuffixes[type]);
		} else {
			cacheEntry.clearValue();
		}
	}

	final Object getOrLoad(final byte type, final int id) {
		final int key = ResourcePaths.packKey(type, id);
		CacheEntry cacheEntry = (CacheEntry)this.entries.get(key);
		if (cacheEntry == null) {
			try {
				// when full, evict low-priority entries first, everything if none were evicted
				if(this.entries.size() >= CAPACITY)
					if(this.evictByPriority((byte)1) == 0)
						this.evictByPriority((byte)127);
				cacheEntry = new CacheEntry(type, id);
				cacheEntry.load();
				if (cacheEntry.value != null && cacheEntry.priority != 0)
					this.entries.put(ResourcePaths.packKey(type, id), cacheEntry);
			} catch (IOException x) {
				x.printStackTrace();
				return null;
			}
		}
		// A failed load returns null from the catch, and otherwise the value comes back whether or
		// not it was stored.
		return cacheEntry.value;
	}

}
