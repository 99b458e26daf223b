/*
 * An access-ordered LinkedHashMap drops its least recently used entry once a put exceeds maxCount;
 * put always returns true.
 */
package org.mariotaku.twidere.util;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.memory.MemoryCacheAware;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the client's image memory cache: keeps at most the given number of bitmaps and
 * drops the least recently used one first.
 */
public class ImageMemoryCache implements MemoryCacheAware<String, Bitmap> {
	private final Map<String, Bitmap> cache;

	public ImageMemoryCache(final int maxCount) {
		cache = new LinkedHashMap<String, Bitmap>(16, 0.75f, true) {
			private static final long serialVersionUID = 1L;

			@Override
			protected boolean removeEldestEntry(final Map.Entry<String, Bitmap> eldest) {
				return size() > maxCount;
			}
		};
	}

	@Override
	public synchronized boolean put(final String key, final Bitmap value) {
		cache.put(key, value);
		return true;
	}

	@Override
	public synchronized Bitmap get(final String key) {
		return cache.get(key);
	}

	@Override
	public synchronized void remove(final String key) {
		cache.remove(key);
	}

	@Override
	public synchronized Collection<String> keys() {
		return new ArrayList<String>(cache.keySet());
	}

	@Override
	public synchronized void clear() {
		cache.clear();
	}
}
